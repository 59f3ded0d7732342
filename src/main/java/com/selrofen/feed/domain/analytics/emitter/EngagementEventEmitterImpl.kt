/*
 * Forwards an engagement event to the sub-session logger on the injected dispatcher. The event
 * name comes from the event, and the mode is read from its mode property.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.engagement.EngagementEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EngagementEventEmitterImpl(
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher
) : EngagementEmitter {
    override fun logEvent(data: EngagementEvent) {
        GlobalScope.launch (scope){
            subSession.logEvent(
                data.eventName,
                data.toMap(true),
                data.mode
            )
        }
    }
}
