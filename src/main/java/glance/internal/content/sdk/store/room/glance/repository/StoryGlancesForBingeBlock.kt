package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent

/**
 * No timeout here, unlike the WithTimeout helpers; arguments pass through in order.
 */
internal suspend fun GlanceRepositoryImpl.storyGlancesForBingeBlock(
    threshold: Int,
    networkType: Int,
    categoryIds: List<String>,
    languageIds: List<String>,
    useFallback: Boolean
): List<GlanceContent> = getStoryGlancesForBinge(
    threshold, networkType, categoryIds, languageIds, useFallback
)
