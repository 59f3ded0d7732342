package glance.ui.sdk.videoPlayback

/** Holds the shared video player that pages ([VideoProvider]s) borrow. */
interface VideoPlayerHost {
    fun removeVideoDurationListener(videoProvider: VideoProvider)
}
