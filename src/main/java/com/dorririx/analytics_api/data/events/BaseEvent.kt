package com.dorririx.analytics_api.data.events

import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser

/**
 * A live screen's event: its type (click, impression), where it happened (action), what (category), the
 * screen component (sub-category), the session or workspace it belongs to and its parameters.
 */
abstract class BaseEvent(
    val eventType: String,
    val eventAction: String,
    val eventCategory: String?,
    val eventSubCategory: String?,
    val trainingWorkspaceId: String?,
    var params: Map<String, String?>?,
) {
    protected open fun extras(): Map<String, String?> = emptyMap()

    /** The event as the live analytics manager stores it. */
    fun toAnalyticsEvent() = AnalyticsEvent(
        eventType, eventSubCategory, GsonParser.toJson(params.orEmpty() + extras() + ("session" to trainingWorkspaceId)),
        eventCategory, eventAction, eventSubCategory,
    )

    override fun toString() = "$eventType/$eventAction/$eventCategory/$eventSubCategory $params ${extras()}"
}
