/*
 * Reads the last request timestamp stored for one glance id, giving up after effectiveTimeout
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeoutOrNull

internal class LastGamPgRequestTimestampWithTimeout(
    private val effectiveTimeout: Long,
    private val store: GlanceDataStore,
    private val glanceId: String
) {
    /**
     * Returns null if the timeout elapses before the store answers.
     */
    suspend operator fun invoke() : Long? =
        withTimeoutOrNull(effectiveTimeout) {
            store.getLastGamPgRequestTimestamp(glanceId)
        }
}
