/*
 * Starts the fragment's player progress updates at its intervalMs, but only while playback is
 * running.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.render.sdk.LiveNativeVideoView
import glance.ui.sdk.ResourceIds

internal fun NativeLiveRegisterTimeUpdate(fragment: FusionVideoGlanceFragment) {
    val fusionVideoView = fragment.getCachedView(ResourceIds.fusionVideoView) as LiveNativeVideoView?
    if (fusionVideoView?.player?.isPlaying == true) {
        fragment.startPlayerProgressUpdate(fragment.intervalMs)
    }
}
