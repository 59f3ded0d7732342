package com.dorririx.platform.logger

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent

/** The stream pages' events of the revamped live screens, logged through the live analytics. */
class RevampLiveLoggerProvider(private val analytics: AnalyticsManager) {

    /** A stream started playing on its page ([isLive] "false" for a recorded one). */
    fun logStreamStarted(channelId: String?, streamId: String?, cardId: String?, isLive: String) =
        analytics.logEvent(ImpressionEvent("impression", "stream_started", null, "live_stream", null,
            mapOf("channel_id" to channelId, "stream_id" to streamId, "card_id" to cardId, "is_live" to isLive)))

    /** The page went into full screen (its controls hidden) or out of it. */
    fun logFullScreenToggled(source: FullScreenToggleSource, fullScreen: Boolean) =
        analytics.logEvent(ClickEvent("click", "full_screen_toggled",
            mapOf("source" to source.value, "full_screen" to "$fullScreen"), "live_stream", null, null, null, null))
}
