package com.shop.common.ui.widget.events

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The extra values an event carries, added by the tracked content. */
class EventParams(var params: Map<String, String?>? = null)

/** The extra properties an engagement event carries. */
class EventProperties(var properties: Map<String, String?>? = null)

/** What TrackImpressionEvent's content adds to its impression; marking it tracked sends it. */
class ImpressionScope(val eventParams: EventParams) {
    val isTracked: MutableState<Boolean> = mutableStateOf(false)
}

/** What TrackEngagementEvent's content adds to its event; each trigger logs it once. */
class EngagementScope {
    val eventProperties = EventProperties()
    val logTrigger: MutableState<Boolean> = mutableStateOf(false)
}
