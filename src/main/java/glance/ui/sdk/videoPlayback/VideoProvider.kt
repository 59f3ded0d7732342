package glance.ui.sdk.videoPlayback

import android.view.ViewGroup

/** A page that shows the shared video player: the container it is put into and the video it plays there. */
interface VideoProvider {
    val videoId: String?

    fun getVideoContainer(): ViewGroup
}
