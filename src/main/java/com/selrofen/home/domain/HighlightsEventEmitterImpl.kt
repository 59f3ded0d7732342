/*
 * Logs a highlights event to the sub-session logger. Before that, it removes the event's session
 * id from the event analyser so the highlight is not later reported as unrecorded.
 */
package com.selrofen.home.domain

import glance.internal.sdk.commons.util.toExtras
import glance.sdk.analytics.eventbus.events.session.HighlightsEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HighlightsEventEmitterImpl(
    private val eventAnalyser: EventAnalyser,
    private val subSessionEventLogger: SubSessionEventLogger,
    private val coroutineScope: CoroutineDispatcher,
) : HighlightsEventEmitter {
    override fun logEvent(highlightsEvent: HighlightsEvent) {
        // The removal runs synchronously on the caller's thread, before the logging coroutine
        // starts. That coroutine uses GlobalScope, so no caller lifecycle cancels it.
        eventAnalyser.removeHighlight(highlightsEvent.highlightsSessionId)
        GlobalScope.launch(coroutineScope) {
            subSessionEventLogger.logEvent(
                highlightsEvent.eventName, highlightsEvent.toExtras(), highlightsEvent.highlightsMode
            )
        }
    }
}
