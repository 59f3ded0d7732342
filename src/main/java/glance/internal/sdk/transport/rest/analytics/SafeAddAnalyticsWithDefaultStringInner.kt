/*
 * Sends the name and string data to the store's saveEvent and returns its result, while
 * SafeAddAnalyticsWithDefaultString supplies the timeout.
 */
package glance.internal.sdk.transport.rest.analytics

internal class SafeAddAnalyticsWithDefaultStringInner(
    private val store: AnalyticsStore,
    private val name: String,
    private val data: String
) {
    suspend operator fun invoke(): AnalyticsResult = store.saveEvent(name, data)
}
