/*
 * Logs a custom glance event through the sub-session logger. The event name comes from the event
 * itself rather than a fixed string, and the call returns before the write happens.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.CustomGlanceEventV2
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CustomGlanceEventEmitterImpl(
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher,
) : CustomGlanceEventEmitter {

    override fun logEvent(event: CustomGlanceEventV2) {
        GlobalScope.launch(scope) {
            // withSubSession = true asks toMap to include sub-session data in the payload. The
            // video emitter passes false here.
            subSession.logEvent(event.eventName, event.toMap(withSubSession = true), event.getMode())
        }
    }

}
