/*
 * Fetches a set of lockscreen glances from the given GlanceDataStore, forwarding the time,
 * fallback flag, category and language ids, stories threshold, filter and requested count.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter

/**
 * The result is whatever list the store returns. No filtering or trimming to count happens here.
 */
suspend fun safeGetLockscreenGlancesSet(
    store: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    storiesThreshold: Int,
    glancePreferences: StoreFilter,
    count: Int
): List<GlanceContent> {
    // The arguments keep the same order as the parameters, with count last.
    return store.getLockscreenGlancesSet(
        relativeNow,
        fallback,
        categoryIds,
        languageIds,
        storiesThreshold,
        glancePreferences,
        count
    )
}
