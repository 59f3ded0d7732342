/*
 * Runs a suspending operation within a millisecond limit, otherwise returning null.
 */
package glance.internal.content.sdk.store.room

import kotlinx.coroutines.withTimeoutOrNull

private suspend fun <T> analyticsWithDefaultTimeout(
    effectiveTimeout: Long,
    operation: suspend () -> T
): T? = withTimeoutOrNull(effectiveTimeout) {
    // A null returned by operation itself cannot be told apart from a timeout.
    operation()
}
