/*
 * Waits for the given delay, then starts live playback on the cached video view if the fragment is
 * still active.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.sdk.commons.Logger
import glance.render.sdk.LiveNativeVideoView
import glance.ui.sdk.ResourceIds
import java.util.concurrent.CancellationException

internal suspend fun playLiveFusionVideo(delayDuration: Long, fragment: FusionVideoGlanceFragment) {
    try {
        kotlinx.coroutines.delay(delayDuration)
        if (fragment.isActive) {
            val fusionVideoView =
                fragment.getCachedView(ResourceIds.fusionVideoView) as LiveNativeVideoView?
            fusionVideoView?.playLive()
        }
    } catch (e: Exception) {
        // Cancellation is logged and rethrown so the coroutine ends; any other exception is
        // silently swallowed.
        when (e) {
            is CancellationException -> {
                Logger.log("Coroutine Cancellation Exception")
                throw e
            }
        }
    }
}
