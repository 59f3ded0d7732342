package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

fun GlanceDataStore.safeGetOldWallpaperGlances(
    retainCount: Int,
    likedGlancesRetainCount: Int
): List<String> {
    // The empty list passed here is the default result, so callers cannot tell "no old wallpapers"
    // from a default return.
    return safeRunBlockingWithDefault(emptyList()) {
        oldWallpaperGlances(retainCount, likedGlancesRetainCount)
    }
}

fun GlanceDataStore.safeGetPendingDataDownloadableGlances(
    storiesCount: Int,
    wallpapersCount: Int
): List<GlanceEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getPendingDataDownloadableGlances(storiesCount, wallpapersCount)
    }
}

fun GlanceDataStore.safeGetPendingGlancesForRefresh(
    relativeNow: RelativeTime,
    glanceType: Int,
    count: Int
): List<GlanceEntity> = safeRunBlockingWithDefault(emptyList()) {
    getPendingGlancesForRefresh(relativeNow, glanceType, count)
}

fun GlanceDataStore.safeGetPreviousGlances(
    number: Int,
    useFallback: Boolean,
    glanceTypes: List<Int>,
    excludedGlanceIds: List<String>,
    networkType: Int
): List<GlanceContent> {
    return safeRunBlockingWithDefault(emptyList()) {
        // Argument order differs from this wrapper's parameters: networkType goes second and
        // useFallback last, so keep this mapping if either signature changes.
        getPreviousGlances(number, networkType, glanceTypes, excludedGlanceIds, useFallback)
    }
}
