/*
 * Wraps the inner bundle step in withTimeout and returns whatever that step yields.
 */
package glance.internal.sdk.transport.rest.analytics

import android.os.Bundle

import kotlinx.coroutines.withTimeout

/**
 * Runs the bundle store call under a timeout.
 */
internal class SafeAddAnalyticsAsBundle(
    private val effectiveTimeout: Long,
    private val store: AnalyticsStore,
    private val name: String,
    private val data: Bundle
) {
    suspend operator fun invoke(): AnalyticsResult? {
        // Once effectiveTimeout milliseconds pass, this throws TimeoutCancellationException
        // instead of returning, and a value of zero or less fails at once.
        return withTimeout(effectiveTimeout) {
            glance.internal.sdk.transport.rest.analytics.SafeAddAnalyticsAsBundleInner(
                store, name, data).invoke()
        }
    }
}
