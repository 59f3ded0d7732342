package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.platform.logger.FullScreenToggleSource
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.di.PlatformComponentHolder

/** What the live page's sheets take from the components: their resources and their event log. */
object FragmentLiveProvider {
    fun createResourceProvider(): ResourceProvider =
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()

    fun createLiveRevampLoggerProvider(): LiveRevampLogger = LiveRevampLogger()
}

/** The host sheet's events, to the platform's analytics. */
class LiveRevampLogger {
    private val analyticsManager by lazy { PlatformComponentHolder.getComponent().analyticsManager() }

    fun logHostDetailsBottomSheetShown() =
        analyticsManager.logEvent(CustomEvent("host_details_sheet_shown", "live_feed", null))

    fun logHostBottomSheetFollowed(userId: String, isFollowed: Boolean) =
        analyticsManager.logEvent(CustomEvent(if (isFollowed) "host_sheet_unfollow" else "host_sheet_follow", "live_feed",
            mapOf("user_id" to userId)))

    /** The screen and page the live stream views' events name as their source. */
    fun getSourceName() = "live_feed"

    fun getPageName() = "live_stream"

    /** A stream was viewed: its channel and stream, the live tab it is in and its show type (or the premium source). */
    fun logStreamViewed(channelId: String?, streamId: String?, liveTab: String?, source: String?) =
        analyticsManager.logEvent(CustomEvent("stream_viewed", getSourceName(),
            mapOf("channel_id" to channelId.orEmpty(), "stream_id" to streamId.orEmpty(), "live_tab" to liveTab.orEmpty(),
                "source" to source.orEmpty())))

    /** A stream started playing on its page ([isLive] "false" for a replay). */
    fun logStreamStarted(channelId: String?, streamId: String?, cardId: String?, isLive: String) =
        analyticsManager.logEvent(CustomEvent("stream_started", getSourceName(), mapOf("channel_id" to channelId.orEmpty(),
            "stream_id" to streamId.orEmpty(), "card_id" to cardId.orEmpty(), "is_live" to isLive)))

    fun logFullScreenToggled(entered: Boolean, source: FullScreenToggleSource) =
        analyticsManager.logEvent(CustomEvent(if (entered) "full_screen_entered" else "full_screen_exited", getSourceName(),
            mapOf("source" to source.name.lowercase())))
}
