/*
 * Limits how long demo glance deletion may take by running its body inside withTimeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

/** Runs [GlanceDataStore.deleteDemoGlances] within [timeout] milliseconds. */
internal class SafeDeleteDemoGlancesWithTimeout(
    private val timeout: Long,
    private val store: GlanceDataStore,
) {
    /**
     * A timeout of zero or less throws TimeoutCancellationException at once, so the store is never
     * called.
     */
    suspend fun run() =
        withTimeout(timeout) {
            SafeDeleteDemoGlancesBody(store).run()
        }
}
