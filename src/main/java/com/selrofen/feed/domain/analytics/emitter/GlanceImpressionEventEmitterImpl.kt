/*
 * Records a glance impression in two ways. First it reports the impression and glance ids to the
 * EventAnalyser on the calling thread. Then it launches an asynchronous write of the full event to
 * the sub-session logger under the name glance_impression.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.impression.GlanceImpressionEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import com.selrofen.home.domain.EventAnalyser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlanceImpressionEventEmitterImpl(
    private val impressionTracker : EventAnalyser,
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher
) : GlanceImpressionEventEmitter{
    override fun logEvent(impressionEvent: GlanceImpressionEvent) {
        // This runs synchronously before the launch, so the tracker has the impression when
        // logEvent returns, even though the sub-session write may still be pending.
        impressionTracker.trackImpression(
            impressionEvent.getGlanceImpressionId(),
            impressionEvent.getGlanceId()
        )
        GlobalScope.launch(scope) {
            subSession.logEvent("glance_impression",impressionEvent.toMap(),impressionEvent.getMode())
        }
    }
}
