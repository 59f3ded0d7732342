/*
 * Passes the category, language, time and limit arguments unchanged to the store's
 * getNotSeenLsContentCount query and returns its count.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime

internal suspend fun safeGetNotSeenLsContentCountBlock(
    store: GlanceDataStore,
    categoryIds: List<String>?,
    languageIds: List<Int?>,
    relativeNow: RelativeTime,
    limit: Int,
): Int =
    store.getNotSeenLsContentCount(categoryIds, languageIds, relativeNow, limit)
