package glance.internal.sdk.commons.analytics

/** The data an analytics event of the feed carries (the swipe-to-refresh's, the coming-up nudge's ...). */
interface AnalyticsData
