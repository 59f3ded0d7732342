/*
 * Limits how long the ad score adjustment may take by running a new body object inside a coroutine
 * timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

/** Runs [GlanceDataStore.adjustSponsoredGlancesAdScores] within [timeout] milliseconds. */
internal class SafeAdjustSponsoredGlancesAdScoresWithTimeout(
    private val timeout: Long,
    private val store: GlanceDataStore,
    private val seenGlance: GlanceEntity,
    private val languageIds: List<String>,
    private val glancePreferences: StoreFilter,
) {
    /**
     * If the call runs past timeout, withTimeout cancels it and throws
     * TimeoutCancellationException; a timeout of zero or less throws before the store is reached.
     */
    suspend fun run() =
        withTimeout(timeout) {
            SafeAdjustSponsoredGlancesAdScoresBody(store, seenGlance, languageIds, glancePreferences).run()
        }
}
