package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GamPgAdResponse
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceDebugInfo
import glance.content.sdk.model.bubbles.GlanceInteractionData
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.model.GlanceDetailedInfo
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * On expiry withTimeout throws TimeoutCancellationException rather than returning a fallback, so
 * callers must catch it. A timeout of zero or less fails at once.
 */
internal suspend fun GlanceDataStore.safeGetGlanceAssetMapTableSize(
    timeoutInMillis: Long
): Int = withTimeout(timeoutInMillis) {
    assetMapTableSize()
}

/**
 * A null result comes from getGlanceById; a timeout throws instead of returning null.
 */
internal suspend fun GlanceDataStore.safeGetGlanceById(
    timeoutInMillis: Long,
    glanceId: String
): GlanceContent? = withTimeout(timeoutInMillis) {
    getGlanceById(glanceId)
}

internal suspend fun GlanceDataStore.safeGetGlanceDebugInfo(
    timeoutInMillis: Long,
    languageIds: List<String>,
    categoryIds: List<String>,
    relativeNow: RelativeTime,
    glancePreferences: StoreFilter,
    extraInfo: Boolean
): GlanceDebugInfo = withTimeout(timeoutInMillis) {
    getGlanceDebugInfo(
        relativeNow,
        glancePreferences,
        categoryIds,
        languageIds,
        extraInfo
    )
}

/**
 * Safe blocking wrapper for getGlanceDetailedInfo, falling back to null.
 */
fun GlanceDataStore.safeGetGlanceDetailedInfo(): GlanceDetailedInfo? {
    // A null here may mean either no detailed info or the default was used, so callers cannot tell
    // the two apart.
    return safeRunBlockingWithDefault(defaultValue = null) {
        getGlanceDetailedInfo()
    }
}

/**
 * Safe blocking wrapper for getGlanceEntityById, falling back to null.
 */
fun GlanceDataStore.safeGetGlanceEntityById(glanceId: String): GlanceEntity? {
    // Null covers both an unknown glanceId and the default case.
    return safeRunBlockingWithDefault(defaultValue = null) {
        getGlanceEntityById(glanceId)
    }
}

/**
 * Safe blocking wrapper for getGlanceEntriesByCategoriesAndLanguages, falling back to an empty list.
 */
fun GlanceDataStore.safeGetGlanceEntriesByCategoriesAndLanguages(
    categoryIds: List<String>,
    languageIds: List<String>,
    downloadStates: List<Int>,
    glanceTypes: List<Int>,
    networkType: Int
): List<GlanceEntity> {
    // An empty list looks the same whether nothing matched the filters or the default was
    // returned.
    return safeRunBlockingWithDefault(defaultValue = emptyList()) {
        getGlanceEntriesByCategoriesAndLanguages(
            categoryIds, languageIds, downloadStates, glanceTypes, networkType
        )
    }
}

/**
 * Extension functions for timeout-wrapped DataStore operations.
 */

/**
 * Gets the last GAM PG ad response with timeout protection.
 * Returns null on timeout or error.
 */
fun GlanceDataStore.safeGetLastGamPgResponse(
    glanceId: String
): GamPgAdResponse? {
    return safeRunBlockingWithDefault(null) {
        getLastGamPgResponse(glanceId)
    }
}

/**
 * Gets all liked glances with timeout protection.
 * Returns null on timeout or error.
 */
fun GlanceDataStore.safeGetLikedGlances(): List<GlanceContent>? {
    return safeRunBlockingWithDefault(null) {
        getLikedGlances()
    }
}

/**
 * Gets the count of liked glances since timestamp with timeout protection.
 * Returns -1 on timeout or error.
 */
fun GlanceDataStore.safeGetLikedGlancesCountSince(
    timestamp: Long
): Int {
    // -1 can never be a real count, so callers can tell a failed lookup apart from zero liked
    // glances since the timestamp.
    return safeRunBlockingWithDefault(-1) {
        getLikedGlancesCountSince(timestamp)
    }
}

fun GlanceDataStore.safeGetOldWallpaperGlances(
    retainCount: Int,
    likedGlancesRetainCount: Int
): List<String> {
    // The empty list passed here is the default result, so callers cannot tell "no old wallpapers"
    // from a default return.
    return safeRunBlockingWithDefault(emptyList()) {
        getOldWallpaperGlances(retainCount, likedGlancesRetainCount)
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

// Blocking helper extension functions for GlanceDataStore; each call runs
// through safeRunBlocking, which applies the effective timeout.

fun GlanceDataStore.safeRemoveGlanceCategoryMapping(
    vararg glanceId: String,
) {
    // The spread operator passes the ids on as separate varargs; calling with none passes an empty
    // array.
    safeRunBlocking { removeGlanceCategoryMapping(*glanceId) }
}

fun GlanceDataStore.safeRemoveGlanceByIds(
    vararg glanceId: String,
) {
    safeRunBlocking { removeGlanceByIds(*glanceId) }
}


fun GlanceDataStore.safeMayBeCheckValidityIfGamPgGlance(
    glanceContent: GlanceContent,
    gamRequestTimeoutValue: Long?,
): Boolean {
    return safeRunBlockingWithDefault(false) {
        mayBeCheckValidityIfGamPgGlance(glanceContent, gamRequestTimeoutValue)
    }
}

/**
 * Blocks the calling thread until the update returns; after timeoutMillis the update is cancelled
 * and TimeoutCancellationException reaches the caller.
 */
internal fun GlanceDataStore.safeUpdateIncrementalDownloadState(
    glanceId: String,
    downloadState: Int,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateIncrementalDownloadState(status = downloadState, glanceId = glanceId)
        }
    }
}

/**
 * Same blocking and timeout behaviour as the function above.
 */
internal fun GlanceDataStore.safeUpdateInteractionData(
    glanceInteractionData: GlanceInteractionData,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateInteractionData(glanceInteractionData = glanceInteractionData)
        }
    }
}

/**
 * Same blocking and timeout behaviour as the functions above.
 */
internal fun GlanceDataStore.safeUpdateLastRenderedAtBinge(
    glanceId: String,
    renderedAt: Long,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateLastRenderedAtBinge(lastRenderedAtBinge = renderedAt, glanceId = glanceId)
        }
    }
}

/**
 * These extensions run single-column updates on the store, blocking the caller
 * under the default timeout of safeRunBlocking.
 */

/**
 * Updates the LS tracking attributes with a timeout.
 */
internal fun GlanceDataStore.safeUpdateLsGlance(lsGlanceEntity: LsGlanceTrackingEntity) {
    safeRunBlocking {
        updateLsGlance(lsGlanceEntity)
    }
}

/**
 * Updates the sponsored creative asset id with a timeout.
 */
internal fun GlanceDataStore.safeUpdateSponsoredCreativeAssetId(
    glanceId: String,
    creativeId: String
) {
    safeRunBlocking {
        // Both arguments are String, so the compiler won't catch them being swapped.
        updateSponsoredCreativeAssetId(glanceId, creativeId)
    }
}

/**
 * Updates the user like status with a timeout.
 */
internal fun GlanceDataStore.safeUpdateUserLike(glanceId: String, source: String, isLiked: Boolean?) {
    safeRunBlocking {
        // updateUserLike takes isLiked first, unlike this wrapper; glanceId and source are both
        // String, so swapping them would still compile.
        updateUserLike(isLiked, glanceId, source)
    }
}
