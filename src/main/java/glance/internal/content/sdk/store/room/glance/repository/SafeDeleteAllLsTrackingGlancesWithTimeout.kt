/*
 * Limits how long deleteAllLsTrackingGlances may take by running its body inside withTimeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

/** Runs [GlanceDataStore.deleteAllLsTrackingGlances] within [timeout] milliseconds. */
internal class SafeDeleteAllLsTrackingGlancesWithTimeout(
    private val timeout: Long,
    private val store: GlanceDataStore,
) {
    /**
     * Running past the limit cancels the deletion and throws TimeoutCancellationException to the
     * caller.
     */
    suspend fun run() =
        withTimeout(timeout) {
            SafeDeleteAllLsTrackingGlancesBody(store).run()
        }
}
