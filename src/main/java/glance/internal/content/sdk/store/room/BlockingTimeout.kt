package glance.internal.content.sdk.store.room

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Executes the given operation with timeout handling using the provided timeout.
 * If the operation exceeds the timeout, it returns null.
 *
 * @param effectiveTimeout The timeout in milliseconds to apply to the operation.
 * @param operation The suspending lambda to execute.
 * @return The result of the operation or null if the timeout is exceeded.
 */
private suspend fun <T> blockingTimeout(
    effectiveTimeout: Long,
    operation: suspend () -> T
): T? = withTimeoutOrNull(effectiveTimeout) {
    // A null from operation looks the same as a timeout; effectiveTimeout of zero or less returns
    // null without running it.
    operation()
}
