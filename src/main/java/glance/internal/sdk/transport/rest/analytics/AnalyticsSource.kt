package glance.internal.sdk.transport.rest.analytics

/** Where an AnalyticsTask takes the events it uploads from. */
interface AnalyticsSource {
    fun getUnsentAnalytics(): List<Any>
}
