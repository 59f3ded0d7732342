package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.presentation.liveviews.header.AttendeesView
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsPlayerCallbacks

/**
 * What a recorded stream's views tell the live page (`LiveStoryViewListenerImpl.getRecordedLiveViewCallbacks`). The
 * page's replay view tells it of its buttons, its stream and its qualities; a listener takes those it acts on.
 */
interface RecordedLiveViewCallbacks {
    /** The player's controls are shown over the stream [id] of [channelId]'s [streamId]. */
    fun onLiveInfoAvailable(channelId: String?, streamId: String?, id: String?)

    fun playerPlay()

    fun playerPause()

    /** The replay's player listener, told of its stalls and errors. */
    val videoViewListener: HlsPlayerCallbacks? get() = null

    fun onShareClicked() {}

    fun onBackClicked() {}

    fun onStreamCtaClicked() {}

    fun onLikeClicked(streamId: String?) {}

    /** The replay's manifest is read: it plays from here. */
    fun onStreamReady() {}

    fun onUserJoined() {}

    fun showVideoQualitySheet(qualities: List<ReplayVideoQualityModel>) {}

    fun logSettingsClicked(resolution: String, channelId: String?, streamId: String?, id: String?) {}

    fun logVideoQualityChanged(quality: String, bitrate: String, label: String, channelId: String?, streamId: String?) {}

    /** The page's name for the ads it asks for. */
    fun adSource(): String? = null

    fun attendeesViewListener(): AttendeesView.Listener? = null
}
