/*
 * Exposes the store's general unsent analytics through AnalyticsSource, unchanged.
 */
package glance.internal.sdk.transport.rest.analytics

internal class UnsentAnalyticsSource(private val analyticsStore: AnalyticsStore) :
    AnalyticsSource {
    override fun getUnsentAnalytics(): List<Any> {
        return analyticsStore.getUnsentAnalytics()
    }
}
