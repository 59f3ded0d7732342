package com.dorririx.platform.live.page.presentation.viewlistener

/** What a recorded stream's views tell the live page (`LiveStoryViewListenerImpl.getRecordedLiveViewCallbacks`). */
interface RecordedLiveViewCallbacks {
    /** The player's controls are shown over the stream [id] of [channelId]'s [streamId]. */
    fun onLiveInfoAvailable(channelId: String?, streamId: String?, id: String?)

    fun playerPlay()

    fun playerPause()
}
