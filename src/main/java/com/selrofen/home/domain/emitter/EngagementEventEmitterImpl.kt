/*
 * Serializes each engagement event's extras and logs them with its name and mode to the
 * sub-session logger, on a coroutine launched in the given scope and dispatcher.
 */
package com.selrofen.home.domain.emitter

import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.sdk.analytics.eventbus.events.engagement.EngagementEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EngagementEventEmitterImpl(
    val subsession: SubSessionEventLogger,
    val context: CoroutineDispatcher,
    val scope: CoroutineScope
) : EngagementEmitter {

    override fun logEvent(data: EngagementEvent) {
        // Returns without waiting, and the log call runs later on the given dispatcher.
        scope.launch(context) {
            subsession.logEvent(
                data.eventName,
                EventExtrasConverter.serialize(data, true),
                data.mode
            )
        }
    }
}
