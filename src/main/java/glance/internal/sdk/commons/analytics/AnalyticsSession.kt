package glance.internal.sdk.commons.analytics

/** The analytics session a screen reports under. */
data class AnalyticsSession(val sessionId: String, val source: String)
