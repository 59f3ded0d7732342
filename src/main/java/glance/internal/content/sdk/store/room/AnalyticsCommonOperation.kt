/*
 * Runs the given suspending operation directly, returning its result and propagating its
 * exceptions.
 */
package glance.internal.content.sdk.store.room

private suspend fun <T> analyticsCommonOperation(
    operation: suspend () -> T
): T = operation()
