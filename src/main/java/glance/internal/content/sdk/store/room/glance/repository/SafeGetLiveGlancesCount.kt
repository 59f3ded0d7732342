/*
 * Asks the given GlanceDataStore for its live glance count, passing the category ids, language
 * ids, relative time and filter through unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter

/**
 * Exceptions thrown by getLiveGlancesCount reach the caller as they are.
 */
suspend fun safeGetLiveGlancesCount(
    store: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
    relativeNow: RelativeTime,
    glancePreferences: StoreFilter
): Int = store.getLiveGlancesCount(
            categoryIds,
            languageIds,
            relativeNow,
            glancePreferences
        )
