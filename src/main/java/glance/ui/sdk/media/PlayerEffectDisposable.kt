/*
 * Undoes what MediaPlayerEffect set up when its effect leaves composition: it removes the
 * lifecycle observer, optionally stops and releases the player, and releases the surface.
 */
package glance.ui.sdk.media

import android.media.MediaPlayer
import android.view.Surface
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PlayerEffectDisposable(
    private val player: MediaPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val releasePlayer: Boolean,
    private val surface: Surface?
) : DisposableEffectResult {
    override fun dispose() {
        // The outer catch keeps any failure, for example in removeObserver, from escaping dispose.
        try {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Stop and release are wrapped separately, so a failed stop still lets release run.
            if (releasePlayer) {
                try {
                    player.stop()
                } catch (e: IllegalStateException) {
                    "Failed to stop player".logError(e)
                } catch (e: Exception) {
                    "Unexpected error during stop".logError(e)
                }
                try {
                    player.release()
                } catch (e: IllegalStateException) {
                    "Failed to release player".logError(e)
                } catch (e: Exception) {
                    "Unexpected error during release".logError(e)
                }
            }
            try {
                // The surface is released even when releasePlayer is false; a null surface is
                // skipped.
                surface?.release()
            } catch (e: Exception) {
                "Failed to handle surface".logError(e)
            }
        } catch (e: Exception) {
            "Error during cleanup".logError(e)
        }
    }
}
