package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent

/**
 * No timeout here, unlike the WithTimeout helpers; arguments pass through by name (the store takes them in another order).
 */
internal suspend fun GlanceDataStore.storyGlancesForBingeBlock(
    threshold: Int,
    networkType: Int,
    categoryIds: List<String>,
    languageIds: List<String>,
    useFallback: Boolean
): List<GlanceContent> = getStoryGlancesForBinge(
    threshold = threshold, networkType = networkType, categoryIds = categoryIds, languageIds = languageIds, useFallback = useFallback
)
