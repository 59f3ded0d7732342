/*
 * Logs a video performance event to the sub-session logger on the injected dispatcher. It uses the
 * event's own name and a map without sub-session data.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.sdk.analytics.eventbus.events.video.VideoPerformanceEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPerformanceEmitterImp(
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher
) : VideoPerformanceEmitter {
    override fun logEvent(event: VideoPerformanceEvent) {
        GlobalScope.launch(scope) {
            // The mode is hard-coded to Mode.HIGHLIGHTS instead of being read from the event, so
            // every video performance event is logged in that mode.
            subSession.logEvent(event.eventName, event.toMap(withSubSession = false), Mode.HIGHLIGHTS)
        }
    }
}
