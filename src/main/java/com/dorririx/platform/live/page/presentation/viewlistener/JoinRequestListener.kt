/*
 * Logs a join-requested click when an attendee asks to join a stream. It uses the logger from
 * NavigationDataListener and does nothing if that logger is absent.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.platform.live.attendees.presentation.listeners.AttendeeListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

internal class JoinRequestListener (
    private val navigationDataListener: NavigationDataListener
) : AttendeeListener {

    override fun logJoinRequested(stid: String?, userId: String?) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            // Null ids become empty strings so the map always keeps both keys. For example, a null
            // userId is sent as user_id set to an empty string, not left out.
            val params = mapOf<String, String>(
                "user_id" to (userId ?: ""),
                "stid" to (stid ?: "")
            )
            // The stream id is also passed, still nullable, as its own field. No channel id is
            // known here.
            val event = ClickEvent(
                eventType = "click",
                eventAction = "live",
                params = params,
                eventCategory = "join_requested",
                eventSubCategory = "live_feed",
                streamId = stid,
                channelId = null,
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

}
