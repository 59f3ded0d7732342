/*
 * Runs the timestamp write of UpdateGamPgLastRequestTimestampAction under a time limit, building a
 * fresh action on each call.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal class UpdateGamPgLastRequestTimestampWithTimeout(
    private val effectiveTimeout: Long,
    private val glanceDataStore: GlanceDataStore,
    private val glanceId: String,
    private val timestamp: Long
) {
    /**
     * withTimeout counts effectiveTimeout in milliseconds; a write that runs longer is cancelled
     * and TimeoutCancellationException reaches the caller.
     */
    suspend fun invoke() = withTimeout(effectiveTimeout) {
        UpdateGamPgLastRequestTimestampAction(glanceDataStore, glanceId, timestamp).invoke()
    }
}
