package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime

/**
 * Blocking wrappers for [GlanceDataStore] calls; each call runs under the default timeout.
 */
internal fun GlanceDataStore.safeGetStoryGlancesForBinge(
    categoryIds: List<String>,
    languageIds: List<String>,
    useFallback: Boolean,
    threshold: Int,
    networkType: Int
): List<GlanceContent> = safeRunBlockingWithDefault(emptyList()) {
    // The default here is an empty list, so callers cannot tell finding no binge glances from
    // getting no result.
    getStoryGlancesForBinge(categoryIds, languageIds, useFallback, threshold, networkType)
}

internal fun GlanceDataStore.safeIsGlanceLiked(
    glanceId: String
): Boolean = safeRunBlockingWithDefault(false) {
    isGlanceLiked(glanceId)
}

internal fun GlanceDataStore.safeIncrementSponsoredCreativeIndex(
    glanceId: String
) {
    // No default value is needed because the increment returns nothing to its caller.
    safeRunBlocking {
        incrementSponsoredCreativeIndex(glanceId)
    }
}

internal fun GlanceDataStore.safeIsLiveContentPresentForLockscreen(
    categoryIds: List<String>,
    relativeNow: RelativeTime
): Boolean = safeRunBlockingWithDefault(false) {
    isLiveContentPresentForLockscreen(categoryIds, relativeNow)
}
