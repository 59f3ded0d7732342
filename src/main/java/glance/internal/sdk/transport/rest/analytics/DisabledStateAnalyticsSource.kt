/*
 * Adapts the store's disabled-state list to the AnalyticsSource interface, returning whatever the
 * store returns.
 */
package glance.internal.sdk.transport.rest.analytics

// Unsent disabled-state analytics
internal class DisabledStateAnalyticsSource(private val analyticsStore: AnalyticsStore) :
    AnalyticsSource {
    override fun getUnsentAnalytics(): List<Any> {
        return analyticsStore.getUnsentDisabledStateAnalytics()
    }
}
