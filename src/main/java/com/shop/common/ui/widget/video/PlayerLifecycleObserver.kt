/*
 * Keeps an ExoPlayer in step with its owner's lifecycle and writes two Compose states shared with
 * the caller. On resume it clears the paused flag and may play. On pause it sets the flag, pauses
 * and fires the background callback.
 */
package com.shop.common.ui.widget.video

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer

internal class PlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val onVideoGoBackground: () -> Unit,
    private val isCurrentVideoPaused: MutableState<Boolean>,
    private val isVideoScreenBlocked: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isCurrentVideoPaused.value = false
                // The blocked flag, set by the error and network handling, outlasts a resume, so
                // playback stays off.
                if (isVideoScreenBlocked.value.not()) player.play()
            }

            Lifecycle.Event.ON_PAUSE -> {
                isCurrentVideoPaused.value = true
                player.pause()
                onVideoGoBackground()
            }

            else -> Unit
        }
    }
}
