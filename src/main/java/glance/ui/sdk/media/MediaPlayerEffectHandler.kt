/*
 * Ties a MediaPlayer to a Compose screen: it starts on the owner's ON_START, pauses on ON_STOP,
 * and when the effect leaves composition PlayerEffectDisposable cleans up. If a position callback
 * is given, an IO coroutine reports the position every 100 ms while the player is playing. A
 * seek-complete listener also reports it after each seek. Both are removed when that effect ends.
 */
package glance.ui.sdk.media

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import glance.internal.sdk.commons.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun HandleMediaPlayer(
    player: MediaPlayer,
    lifecycleOwner: LifecycleOwner,
    isBufferingComplete: Boolean,
    onPositionChanged: ((Long) -> Unit)?,
    surface: Surface?
) {
    MediaPlayerEffect(lifecycleOwner, player, isBufferingComplete, surface)
    // Position tracking is only composed when a callback is passed, so a later null drops it from
    // composition and cancels its effect.
    onPositionChanged?.let { HandleVideoPosition(player, it) }
}

@Composable
fun MediaPlayerEffect(
    lifecycleOwner: LifecycleOwner,
    player: MediaPlayer,
    isBufferingComplete: Boolean,
    surface: Surface?
) {
    // Keyed only on lifecycleOwner, so a new player, surface or isBufferingComplete value does not
    // re-run the effect; dispose uses the values captured when the owner last changed.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> player.start()
                Lifecycle.Event.ON_STOP -> player.pause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // isBufferingComplete is passed as releasePlayer, which decides whether dispose stops and
        // releases the player.
        PlayerEffectDisposable(player, lifecycleOwner, observer, isBufferingComplete, surface)
    }
}

@SuppressLint("GenericTryCatch")
@Composable
fun HandleVideoPosition(player: MediaPlayer, onPositionChanged: (Long) -> Unit) {
    LaunchedEffect(player) {
        // Polls the playback position every 100 ms while the player is playing.
        val updateJob = launch(
            Dispatchers.IO) {
            while (isActive) {
                try {
                    // If isPlaying throws IllegalStateException, the loop logs, waits 100 ms and
                    // retries instead of ending.
                    val isPlaying = try {
                        player.isPlaying
                    } catch (e: IllegalStateException) {
                        "MediaPlayer check failed - likely released".logError(e)
                        delay(100)
                        continue
                    }
                    if (isPlaying) {
                        // Only the position read moves to the main thread; onPositionChanged
                        // itself still runs on the IO thread.
                        val position = withContext(Dispatchers.Main.immediate) {
                            player.currentPosition.toLong()
                        }
                        onPositionChanged(position)
                    }
                    delay(100)
                } catch (e: CancellationException) {
                    "Coroutine scope has been cancelled".logError(e); break
                } catch (e: Exception) {
                    "Unexpected error in media player update loop".logError(e)
                    delay(100)
                }
            }
        }
        val seekCompleteListener = MediaPlayer.OnSeekCompleteListener {
            onPositionChanged(player.currentPosition.toLong())
        }
        try {
            player.setOnSeekCompleteListener(seekCompleteListener)
        } catch (e: RuntimeException) {
            "Error in seek listener".logError(e)
        }
        try {
            // Holds the effect open until cancellation, so the finally block stops the loop and
            // clears the listener.
            awaitCancellation()
        } finally {
            updateJob.cancel()
            player.setOnSeekCompleteListener(null)
        }
    }
}

fun String.logError(e: Exception) = Logger.error(e, this)
