package glance.internal.sdk.transport.rest.analytics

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
