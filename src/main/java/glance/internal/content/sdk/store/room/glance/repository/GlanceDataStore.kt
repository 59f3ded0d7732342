/*
 * Declares the reads and writes the content side makes on stored glances. These cover choosing the
 * next story, sponsored or filler glance for a surface, counting live and unseen content, keeping
 * render, like, download and ad bookkeeping, and removing expired or rogue rows. Calls that return
 * GlanceEntity hand back the stored row, which can then be passed back to updateGlance, while
 * calls that return GlanceContent give the model the rest of the SDK works with. Lock-screen
 * tracking rows (LsGlanceTrackingEntity) have their own add, update, lookup and delete calls,
 * apart from the glance rows. RelativeTime arguments carry the current time in the form
 * SponsoredAdScoreTask builds from the system clock.
 */
package glance.internal.content.sdk.store.room.glance.repository

import android.util.Pair
import glance.content.sdk.model.GamPgAdResponse
import glance.content.sdk.model.GlanceCategory
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceDebugInfo
import glance.content.sdk.model.bubbles.GlanceInteractionData
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.model.GlanceDetailedInfo
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

/**
 * The glance store the content side reads and writes through; `PersistentGlanceDataStore` keeps it in the room DB.
 */
interface GlanceDataStore {
    fun getOldWallpaperGlances(skip: Int, limit: Int): List<String>
    /**
     * The result is nullable: null means no story matched the given time, id lists and filter, so
     * callers need their own path for that case.
     */
    fun getFirstStoryNonPriority(relativeNow: RelativeTime, currentAllowed: Boolean, glanceIds: List<String>?, seenIds: List<String>?, fetchCount: Int, storeFilter: StoreFilter): GlanceEntity?
    fun updateLastRenderedAtHighlights(highlightsAt: Long, glanceId: String)
    fun updateLastRenderedAtLockScreen(lsClickedAt: Long, glanceId: String)
    /**
     * Returns null when the glance has no tracking row. The row's ended flag is itself nullable,
     * so null, false and true are three separate states to handle.
     */
    fun getLsGlanceById(glanceId: String): LsGlanceTrackingEntity?
    fun getAllLiveBingeGlanceIds(highlightsAt: List<String>?, excludedIds: List<String>?): List<String>
    fun getFirstSponsoredPriority(frequency: List<String>?, storeFilter: StoreFilter, baseRefreshFrequency: Long?, fallback: Boolean): GlanceEntity?
    fun addGlanceCategoryMapping(glanceId: String, categoryIds: List<String>?)
    fun updateInteractionData(glanceInteractionData: GlanceInteractionData)
    fun mayBeCheckValidityIfGamPgGlance(glanceContent: GlanceContent, adContentInterval: Long?): Boolean
    /**
     * Takes ids as a vararg, so a Kotlin list must be spread with * and a call with no ids passes
     * an empty array.
     */
    fun removeGlanceCategoryMapping(vararg glanceIds: String)
    fun getActiveAppInstallPackages(): List<String>
    fun isGlanceLiked(glanceId: String): Boolean
    fun getFirstFiller(isFallback: Boolean): GlanceEntity?
    fun getRawGlanceSize(): Int
    /**
     * isLiked is nullable, so null is a possible input besides true and false, and source may be
     * null as well.
     */
    fun updateUserLike(isLiked: Boolean?, glanceId: String, source: String?)
    fun getAllLsGlances(): List<String>
    fun updateSponsoredCreativeAssetId(glanceId: String, creativeId: String)
    fun getAssetIdsFromGlances(glancesTobeRemoved: List<String>): List<String>
    fun isLiveContentPresentForLockscreen(excludedIds: List<String>?, relativeNow: RelativeTime): Boolean
    fun getNotSeenLsContentCount(glanceIds: List<String>?, excluded: List<String>?, liveness: RelativeTime, maxCount: Int): Int
    fun adjustSponsoredGlancesAdScores(entity: GlanceEntity, highlightsAt: List<String>?, storeFilter: StoreFilter)
    fun getSponsoredGlancesCountForLs(): Int
    fun getExpiredStoryGlances(count: Int): List<String>
    fun getFirstSponsoredNonPriority(storeFilter: List<String>?, highlightsAt: StoreFilter, exclusionList: Long?): GlanceEntity?
    fun getFirstStoryPriority(relativeNow: RelativeTime, highlightsAt: StoreFilter, sponsoredIds: List<String>?, seenIds: List<String>?): GlanceEntity?
    fun removeGlanceByIds(vararg glanceId: String)
    fun getGlanceById(glanceId: String): GlanceContent?
    fun getLastGamPgResponse(glanceId: String): GamPgAdResponse?
    fun updateGamResponse(glanceId: String, response: GamPgAdResponse?)
    fun removeStickiness(glanceId: String)
    fun removeLsGlanceByIds(glanceIds: List<String>?)
    fun getGlanceEntityById(glanceId: String): GlanceEntity?
    fun getLiveGlancesCount(glanceIds: List<String>?, excluded: List<String>?, relativeNow: RelativeTime, storeFilter: StoreFilter): Int
    fun getCategoriesForGlance(glanceId: String): List<GlanceCategory>
    fun getExpiredFeaturedGlances(count: Int): List<String>
    fun getGlanceEntriesByDownloadState(downloadState: List<Int>): List<GlanceEntity>
    fun getExpiredSponsoredGlances(): List<String>
    fun addLsGlance(adContent: LsGlanceTrackingEntity)
    fun getNotSeenContentCountForCategories(liveness: List<String>?, ids: List<Int>?): Int
    fun getAllLiveSponsoredGlances(): List<GlanceContent>
    fun fetchLsTableSize(): Int
    fun getGlanceDebugInfo(relativeNow: RelativeTime, storeFilter: StoreFilter, excluded: List<String>?, constraints: List<String>?, sendIneligibleData: Boolean): GlanceDebugInfo
    fun updateIncrementalDownloadState(status: Int, glanceId: String)
    /**
     * Overloaded with the two-argument forceUpdateDownloadState further down; this form takes only
     * the glance id and no state value.
     */
    fun forceUpdateDownloadState(glanceId: String)
    fun updateGlance(glanceEntity: GlanceEntity)
    fun deleteAllLsTrackingGlances()
    /**
     * Returns a nullable list, so callers must handle null as well as an empty result.
     */
    fun getLsGlanceWithNoGlanceEnded(): List<LsGlanceTrackingEntity>?
    fun getFirstLockscreenSponsoredNonPriority(priorityBubbles: List<String>?, excludedBubbles: StoreFilter, baseRefreshFrequency: Long?, isLaunch: Boolean): GlanceEntity?
    fun getGlanceDetailedInfo(): GlanceDetailedInfo?
    fun updateLastRenderedAtGameSplash(lastRenderedAtGameSplash: Long, glanceId: String)
    fun incrementSponsoredCreativeIndex(glanceId: String)
    fun deleteDemoGlances()
    fun updateLsGlance(adContent: LsGlanceTrackingEntity)
    fun updateGamPgLastRequestTimestamp(dismissedAt: Long, glanceId: String)
    fun deleteExpireNudge()
    /**
     * Declared as a non-null Long, so an implementation has to return a number even for a glance
     * with no recorded request.
     */
    fun getLastGamPgRequestTimestamp(glanceId: String): Long
    fun addGlance(entity: GlanceEntity)
    fun assetMapTableSize(): Int
    fun getCategoryIdsForGlance(glanceId: String): List<String>
    fun updateLastRenderedAtBinge(lastRenderedAtBinge: Long, glanceId: String)
    fun getFallbackGlanceCount(): Int
    fun getAllGlances(): List<GlanceContent>
    fun getAllGamPgGlances(): List<GlanceContent>
    fun removeGlancesByImageId(imageId: String)
    fun getGlancesByNetworkType(networkType: Int): List<GlanceContent>
    fun getRogueGlances(): List<String>
    fun getRemainingRenderCount(glanceId: String): Int
    fun getAllValidEntries(): List<GlanceEntity>
    /**
     * Both counts come back in an android.util.Pair of Ints, read through its first and second
     * fields rather than Kotlin destructuring.
     */
    fun getDownloadedAndServedGlancesCount(relativeNow: RelativeTime): Pair<Int, Int>
    fun getAvailableGlancesCount(categoryIds: List<String>, languageIds: List<String>, relativeNow: RelativeTime): Pair<Int, Int>
    fun getLockscreenGlancesSet(relativeNow: RelativeTime, fallback: Boolean, categoryIds: List<String>, languageIds: List<String>, storiesThreshold: Int, storeFilter: StoreFilter, count: Int): List<GlanceContent>
    fun fetchNotSeenContentCount(relativeNow: RelativeTime, fallback: Boolean): Int
    /**
     * This overload writes the raw Int download state given, unlike the one-argument form above.
     */
    fun forceUpdateDownloadState(downloadState: Int, glanceId: String)
    fun getGlanceEntriesByCategoriesAndLanguages(categoryIds: List<String>, languageIds: List<String>, downloadStates: List<Int>, glanceTypes: List<Int>, networkType: Int): List<GlanceEntity>
    fun getLikedGlances(): List<GlanceContent>
    fun getLikedGlancesCountSince(timestamp: Long): Int
    fun getPendingDataDownloadableGlances(storiesCount: Int, wallpapersCount: Int): List<GlanceEntity>
    fun getPendingGlancesForRefresh(relativeNow: RelativeTime, glanceType: Int, count: Int): List<GlanceEntity>
    fun getPreviousGlances(number: Int, networkType: Int, glanceTypes: List<Int>, excludedGlanceIds: List<String>, useFallback: Boolean): List<GlanceContent>
    fun getStoryGlancesForBinge(categoryIds: List<String>, languageIds: List<String>, useFallback: Boolean, threshold: Int, networkType: Int): List<GlanceContent>
    fun getSponsoredGlancesForBinge(networkType: Int, languageIds: List<String>): List<GlanceContent>
}
