/*
 * Passes the bundle and name to the store's saveBundle and returns its result unchanged, while
 * SafeAddAnalyticsWithDefault supplies the timeout.
 */
package glance.internal.sdk.transport.rest.analytics

import android.os.Bundle

internal class SafeAddAnalyticsWithDefaultInner(
    private val store: AnalyticsStore,
    private val name: String,
    private val data: Bundle
) {
    suspend operator fun invoke(): AnalyticsResult = store.saveBundle(data, name)
}
