package glance.internal.sdk.transport.rest.analytics

import android.os.Bundle

/**
 * Every invocation yields null, whatever name or data hold.
 */
internal class SafeAddAnalyticsAsBundleInner(
    private val store: AnalyticsStore,
    private val name: String,
    private val data: Bundle
) {
    // Adding as a bundle yields no result.
    suspend operator fun invoke(): AnalyticsResult? = null
}
