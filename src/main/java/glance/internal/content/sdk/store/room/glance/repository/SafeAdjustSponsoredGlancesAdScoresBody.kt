/*
 * Wraps one store call that adjusts sponsored glance ad scores, holding its three arguments until
 * run is invoked.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

/** Calls [GlanceDataStore.adjustSponsoredGlancesAdScores] and discards its result. */
internal class SafeAdjustSponsoredGlancesAdScoresBody(
    private val store: GlanceDataStore,
    private val seenGlance: GlanceEntity,
    private val languageIds: List<String>,
    private val glancePreferences: StoreFilter,
) {
    /**
     * Suspends until the store call finishes; with no try or catch here, any exception it throws
     * reaches the caller unchanged.
     */
    suspend fun run() {
        store.adjustSponsoredGlancesAdScores(seenGlance, languageIds, glancePreferences)
    }
}
