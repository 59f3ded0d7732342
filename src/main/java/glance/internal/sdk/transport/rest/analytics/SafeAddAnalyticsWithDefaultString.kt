package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.withTimeout

/**
 * Runs the store call for string data under a timeout.
 */
internal class SafeAddAnalyticsWithDefaultString(
    private val effectiveTimeout: Long,
    private val store: AnalyticsStore,
    private val name: String,
    private val data: String
) {
    suspend operator fun invoke(): AnalyticsResult {
        // effectiveTimeout is handed to withTimeout unchanged, and the string store call runs inside its
        // block.
        return withTimeout(effectiveTimeout) {
            // A new inner instance is built on every invocation, so nothing carries over between
            // calls.
            glance.internal.sdk.transport.rest.analytics.SafeAddAnalyticsWithDefaultStringInner(store, name, data).invoke()
        }
    }
}
