/*
 * Sends a priority first-story query straight to GlanceDataStore and returns the story entity it
 * finds, or null.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

internal suspend fun firstStoryPriority(
    dataStore: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    glancePreferences: StoreFilter,
): GlanceEntity? {
    // The store takes its arguments in a different order from this function: preferences come
    // before the id lists, and fallback comes last.
    return dataStore.getFirstStoryPriority(
        relativeNow,
        glancePreferences,
        categoryIds,
        languageIds,
        fallback,
    )
}
