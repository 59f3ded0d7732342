package com.dorririx.analytics_api.data.events

/** A tap on a live screen, on a stream of a channel. */
class ClickEvent(
    eventType: String,
    eventAction: String,
    params: Map<String, String?>?,
    eventCategory: String?,
    eventSubCategory: String?,
    val streamId: String?,
    val channelId: String?,
    trainingWorkspaceId: String?,
) : BaseEvent(eventType, eventAction, eventCategory, eventSubCategory, trainingWorkspaceId, params) {
    override fun extras() = mapOf("stid" to streamId, "chid" to channelId)
}
