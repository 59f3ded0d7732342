/*
 * Forwards the category and download-state filters unchanged to the store's not-seen count query
 * and returns its count.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeGetNotSeenContentCountForCategoriesBlock(
    store: GlanceDataStore,
    categoryIds: List<String>?,
    downloadStates: List<Int>?,
): Int =
    store.getNotSeenContentCountForCategories(categoryIds, downloadStates)
