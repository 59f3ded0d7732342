package com.shop.common.api.analytics.events

import com.dorririx.analytics_api.data.events.CustomEvent
import kotlinx.serialization.Serializable

/** One shop event (an impression or a tap): its type, page context, properties, action and source. */
@Serializable
data class EngagementEvent(
    val eventType: String?,
    val context: String,
    val eventProperties: Map<String, String?>? = null,
    val action: String? = null,
    val source: String? = null,
    val sessionId: String? = null,
) {
    /** The event as the analytics manager logs it: named by its type, labelled by its context. */
    fun toCustomEvent() = CustomEvent(
        name = eventType ?: "engagement",
        label = context,
        extras = (eventProperties.orEmpty() + mapOf("action" to action, "source" to source))
            .filterValues { it != null }.mapValues { it.value!! },
        category = "shop",
        eventSessionId = sessionId,
    )
}
