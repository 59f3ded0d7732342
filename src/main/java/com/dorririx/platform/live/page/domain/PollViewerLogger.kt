/*
 * Logs a viewer's actions on a stream's poll to the analytics manager: two impression events and
 * three click events, each under "live_poll" and each carrying the poll id plus any values that
 * event adds.
 */
package com.dorririx.platform.live.page.domain

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent

/** The viewer's side of a stream's poll, logged through the live analytics: each event names the poll. */
class PollViewerLogger(private val analytics: AnalyticsManager) {
    /**
     * Map plus lets later keys win, so an extra entry named poll_id would replace the given id; a
     * null id is kept as a null value.
     */
    private fun params(pollId: String?, extra: Map<String, String?> = emptyMap()) = mapOf("poll_id" to pollId) + extra

    fun logRendered(pollId: String?) =
        analytics.logEvent(ImpressionEvent("impression", "poll_rendered", null, "live_poll", null, params(pollId)))

    /**
     * The option index is sent as text, so option 2 becomes "2".
     */
    fun logAnswered(pollId: String?, option: Int) =
        analytics.logEvent(ClickEvent("click", "poll_answered", params(pollId, mapOf("option" to "$option")), "live_poll", null, null, null, null))

    fun logIconClicked(pollId: String?) =
        analytics.logEvent(ClickEvent("click", "poll_icon", params(pollId), "live_poll", null, null, null, null))

    fun logClosed(pollId: String?, reason: String) =
        analytics.logEvent(ClickEvent("click", "poll_closed", params(pollId, mapOf("reason" to reason)), "live_poll", null, null, null, null))

    /**
     * Both results are sent through Float's toString, so 0.5f is logged as "0.5".
     */
    fun logEnded(pollId: String?, first: Float, second: Float) =
        analytics.logEvent(ImpressionEvent("impression", "poll_ended", null, "live_poll", null,
            params(pollId, mapOf("result_1" to "$first", "result_2" to "$second"))))
}
