/*
 * Suspending invoke passes the timestamp and then the glance id to
 * GlanceDataStore.updateGamPgLastRequestTimestamp, in that order.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal class UpdateGamPgLastRequestTimestampAction(
    private val glanceDataStore: GlanceDataStore,
    private val glanceId: String,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        glanceDataStore.updateGamPgLastRequestTimestamp(timestamp, glanceId)
    }
}
