package com.dorririx.analytics_api.data.events

/** Something a live screen showed. */
class ImpressionEvent(
    eventType: String,
    eventAction: String,
    eventSubCategory: String?,
    eventCategory: String?,
    trainingWorkspaceId: String?,
    params: Map<String, String?>?,
) : BaseEvent(eventType, eventAction, eventCategory, eventSubCategory, trainingWorkspaceId, params)
