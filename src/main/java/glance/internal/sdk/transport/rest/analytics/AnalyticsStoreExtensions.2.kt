package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Blocking version of [removeAnalyticsIfSent] that respects the timeout provided.
 */
internal fun AnalyticsStore.safeRemoveAnalyticsIfSent(effectiveTimeout: Long) {
    // Blocks the calling thread until the store call completes or times out.
    runBlocking {
        // Timeout is in milliseconds; a value of zero or less, or running past it, throws
        // TimeoutCancellationException to the caller.
        withTimeout(effectiveTimeout) {
            removeAnalyticsIfSent()
        }
    }
}

/**
 * Blocking version of [removeAnalyticsWithMinRetries] that respects the timeout provided.
 */
internal fun AnalyticsStore.safeRemoveAnalyticsWithMinRetries(effectiveTimeout: Long, retries: Int): List<Long> {
    return runBlocking {
        withTimeout(effectiveTimeout) {
            // The list is returned only if removal finishes within the timeout.
            removeAnalyticsWithMinRetries(retries)
        }
    }
}

/**
 * Blocking version of [updateAnalyticsEntry] that respects the timeout provided.
 */
internal fun AnalyticsStore.safeUpdateAnalyticsEntry(effectiveTimeout: Long, analyticsEntry: AnalyticsResult) {
    runBlocking {
        withTimeout(effectiveTimeout) {
            updateAnalyticsEntry(analyticsEntry)
        }
    }
}
