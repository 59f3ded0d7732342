package glance.internal.sdk.commons.analytics

/** Where on the home screen a tap came from, for its analytics: the position the home's scroll was at. */
data class AnalyticsSource(val position: Int)
