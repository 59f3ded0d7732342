package com.selrofen.base.ui.analytics

/** The analytics ids of the glance on screen, which the live pages tag their events with. */
data class GlanceAnalyticsInfo(
    val glanceId: String?,
    val impressionId: String?,
    val source: String?,
    val sessionId: Long,
    val activitySessionId: Long,
)
