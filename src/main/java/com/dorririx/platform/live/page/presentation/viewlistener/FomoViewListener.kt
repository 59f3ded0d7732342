/*
 * Turns FOMO view callbacks into impression analytics events and sends them through the logger
 * held by the NavigationDataListener. Nothing is logged when that logger is absent.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

internal class FomoViewListener (
    private val navigationDataListener: NavigationDataListener
) : FomoListener {

    override fun logFomoView(stid: String?, chid: String?, crid: String?) {
        // All three ids are required. If any is null, the event is dropped instead of being sent
        // with blanks.
        if (stid == null || chid == null || crid == null) return
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
        val params = mapOf<String, String>(
            "stid" to stid, "chid" to chid, "crid" to crid
        )
            // The event has no category and is tagged with the logger's source name as its
            // workspace id.
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live",
                params = params,
                eventCategory = null,
                eventSubCategory = "fomo_view",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

}
