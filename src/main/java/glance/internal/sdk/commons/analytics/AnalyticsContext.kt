package glance.internal.sdk.commons.analytics

/** The analytics session a screen reports in: its id and the source (screen or tab) that opened it. */
data class AnalyticsContext(val sessionId: String, val source: String)
