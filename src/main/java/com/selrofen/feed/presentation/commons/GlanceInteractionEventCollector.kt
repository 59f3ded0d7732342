/*
 * Sends each analytics event to the widget event tracker, then resets the interaction state flow
 * to null.
 */
package com.selrofen.feed.presentation.commons

import com.selrofen.analytics.AnalyticsEvents
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class GlanceInteractionEventCollector(
    private val widgetEventTracker: WidgetEventTracker,
    private val interactionFlow: MutableStateFlow<AnalyticsEvents?>
): FlowCollector<AnalyticsEvents> {
    override suspend fun emit(value: AnalyticsEvents) {
        widgetEventTracker.track(value)
        // A StateFlow skips a value equal to its current one, so clearing it lets an identical
        // event be tracked again.
        interactionFlow.value = null
    }
}
