package glance.internal.sdk.transport.rest.analytics

import android.os.Bundle

import kotlinx.coroutines.withTimeout

/**
 * Runs the store call for a bundle under a timeout.
 */
internal class SafeAddAnalyticsWithDefault(
    private val effectiveTimeout: Long,
    private val store: AnalyticsStore,
    private val name: String,
    private val data: Bundle
) {
    suspend operator fun invoke(): AnalyticsResult {
        // effectiveTimeout is handed to withTimeout unchanged, and the store call runs inside its block.
        return withTimeout(effectiveTimeout) {
            // A new inner instance is built on every invocation, so nothing carries over between
            // calls.
            glance.internal.sdk.transport.rest.analytics.SafeAddAnalyticsWithDefaultInner(store, name, data).invoke()
        }
    }
}
