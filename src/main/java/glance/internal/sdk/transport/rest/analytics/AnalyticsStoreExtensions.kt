package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Blocking wrappers around analytics store calls, each bounded by a timeout.
 *
 * A call that does not finish within the timeout yields null, or 0 for the count.
 */

internal fun AnalyticsStore.safeAddDisabledStateAnalytics(name: String, data: String, effectiveTimeout: Long): Analytics? {
    // Blocks the calling thread for up to effectiveTimeout milliseconds; the receiver must be an
    // AnalyticsStoreImpl or the cast throws.
    return kotlinx.coroutines.runBlocking {
        kotlinx.coroutines.withTimeoutOrNull(effectiveTimeout) {
            (this@safeAddDisabledStateAnalytics as AnalyticsStoreImpl).addDisabledStateAnalytics(name, data)
        }
    }
}

internal fun AnalyticsStore.safeGetAnalyticsById(id: Long, effectiveTimeout: Long): Analytics? {
    return kotlinx.coroutines.runBlocking {
        kotlinx.coroutines.withTimeoutOrNull(effectiveTimeout) {
            (this@safeGetAnalyticsById as AnalyticsStoreImpl).getAnalyticsById(id)
        }
    }
}


internal fun AnalyticsStore.safeGetRawAnalyticsCount(effectiveTimeout: Long): Int {
    return kotlinx.coroutines.runBlocking {
        // A timeout and a null count both give 0, so 0 cannot tell an empty store from a slow one.
        kotlinx.coroutines.withTimeoutOrNull(effectiveTimeout) {
            (this@safeGetRawAnalyticsCount as AnalyticsStoreImpl).getRawAnalyticsCount() ?: 0
        } ?: 0
    }
}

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

/**
 * The spread operator passes each id to the vararg update; the Collection overloads pass the
 * collection whole.
 */
fun AnalyticsStore.safeUpdateAnalyticsSent(
    ids: LongArray,
) = safeRunBlockingAnalytics { updateAnalyticsSent(*ids) }

fun AnalyticsStore.safeUpdateAnalyticsSent(
    ids: Collection<Long>,
) = safeRunBlockingAnalytics { updateAnalyticsSent(ids) }

fun AnalyticsStore.safeUpdateRetries(
    ids: LongArray,
) = safeRunBlockingAnalytics { updateRetries(*ids) }

fun AnalyticsStore.safeUpdateRetries(
    ids: Collection<Long>,
) = safeRunBlockingAnalytics { updateRetries(ids) }
