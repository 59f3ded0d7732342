/*
 * Hands a failure event to the content analytics sink. The sink call runs in a coroutine on the
 * dispatcher stored in scope, so the caller is not blocked.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.content.sdk.analytics.ContentAnalytics
import glance.internal.content.sdk.analytics.FailureEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FailureEventEmitterImpl(
    private val analyticsSink: ContentAnalytics,
    private val scope: CoroutineDispatcher
) : ContentEventEmitter {
    override fun logFailureEvent(failureEvent: FailureEvent) {
        GlobalScope.launch(scope) {
            // The FailureEvent goes through unchanged, and all formatting is left to the
            // ContentAnalytics implementation.
            analyticsSink.logFailure(failureEvent)
        }
    }
}
