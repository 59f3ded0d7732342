/*
 * Polls the player position every 100 ms. It calls onTrigger(true) once playback reaches
 * triggerAfterMillis, and onTrigger(false) when the position drops back below it, for example
 * after a seek or a loop. hasTriggered ensures each crossing is reported once. Polling starts only
 * if the video is already prepared at call time, and it runs until the coroutine is cancelled.
 */
package glance.ui.sdk.media

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun observeTrigger(
    triggerAfterMillis: Long?,
    onTrigger: ((isTriggerSatisfied: Boolean) -> Unit)?,
    videoIsPrepared: MutableState<Boolean>,
    mediaPlayer: State<MediaPlayer?>,
    hasTriggered: MutableState<Boolean>,
) {
    if (videoIsPrepared.value && triggerAfterMillis != null && onTrigger != null) {
        while (true) {
            mediaPlayer.value?.let { player ->
                val currentPlaybackTime = player.currentPosition
                if (currentPlaybackTime >= triggerAfterMillis && !hasTriggered.value) {
                    onTrigger(true)
                    hasTriggered.value = true
                } else if (currentPlaybackTime < triggerAfterMillis && hasTriggered.value) {
                    hasTriggered.value = false
                    onTrigger(false)
                }
            }
            delay(100)
        }
    }
}
