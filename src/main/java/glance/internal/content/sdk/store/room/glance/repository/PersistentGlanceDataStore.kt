package glance.internal.content.sdk.store.room.glance.repository

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.util.Pair
import glance.content.sdk.GlanceContentSdk
import glance.content.sdk.model.GamPgAdResponse
import glance.content.sdk.model.GlanceCategory
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceDebugData
import glance.content.sdk.model.GlanceDebugInfo
import glance.content.sdk.model.bubbles.GlanceInteractionData
import glance.content.sdk.model.IneligibleGlanceData
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.analytics.SdkFailureEvent
import glance.internal.content.sdk.model.GlanceDetailedInfo
import glance.internal.content.sdk.nudge.upgrade.GlobalNudgeDao
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.category.dao.CategoryDao
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao
import glance.internal.content.sdk.store.room.category.entity.CategoryEntity
import glance.internal.content.sdk.store.room.category.entity.CategoryMappingEntity
import glance.internal.content.sdk.store.room.glance.dao.AssetMappingDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LikedGlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LsGlanceTrackingDao
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import glance.internal.content.sdk.store.room.helper.QueryUtils
import glance.internal.content.sdk.store.room.helper.SimpleQueryBuilder
import glance.internal.content.sdk.util.GlanceTimeTargetingHelper
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.Preconditions
import glance.sdk.feature_registry.FeatureRegistry
import androidx.sqlite.db.SimpleSQLiteQuery
import java.math.BigDecimal
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PersistentGlanceDataStore(
    val glanceEntityDao: GlanceDao,
    val glanceAssetsMappingDao: AssetMappingDao,
    val categoryDao: CategoryDao,
    val likedGlanceDao: LikedGlanceDao,
    val categoryMappingDao: CategoryMappingDao,
    val lsGlanceTrackingEntityDao: LsGlanceTrackingDao,
    val globalNudgeDao: GlobalNudgeDao,
    val featureRegistry: FeatureRegistry,
) : GlanceDataStore {

    val logTag = "GlanceSDK_DB_GlanceStore"
    /**
     * A single thread runs submitted score adjustments one at a time, in the order they were
     * submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The feature flag is read once, on first use, and kept for the life of this instance.
     */
    val timeTargetingEnabled: Boolean by lazy {
        featureRegistry.featureTimeTargetedCampaignEnabled.isEnabled
    }

    /**
     * Retrieves the glance IDs that come after a specified skip count.
     *
     * Steps:
     * 1. Fetch all glance IDs from the `glanceEntityDao`.
     * 2. Skip the first `skip` number of entries.
     * 3. If `limit` is positive, filter the remaining IDs using `filterGlancesToBeDeleted`.
     * 4. Return the resulting list of IDs.
     *
     * Logging:
     * - Logs a debug message when the method is called.
     * - Logs an error if an exception occurs during the retrieval process.
     *
     * @param skip The number of entries to skip.
     * @param limit The count passed to `filterGlancesToBeDeleted`; no filtering is done when it is not positive.
     * @return The remaining glance IDs. Returns an empty list if an exception occurs.
     */
    override fun getOldWallpaperGlances(skip: Int, limit: Int): List<String> {
        return try {
            Log.d(logTag, "getOldWallpaperGlances")

            var position = 0
            val allGlances: List<String> = glanceEntityDao.allGlances

            val finalList: MutableList<String> = ArrayList()
            for (glance in allGlances) {
                // The post-increment compares the old position. For example, with skip 2 and [a,
                // b, c, d], positions 0 and 1 are dropped and [c, d] is kept. A skip of 0 or less
                // keeps everything, and a skip at or beyond the size gives an empty list.
                if (position++ >= skip) {
                    finalList.add(glance)
                }
            }

            // Liked glances are removed only when a positive limit is given. With 0 or less, every
            // remaining id is returned.
            if (limit > 0)
                filterGlancesToBeDeleted(limit, finalList)
            else
                finalList
        } catch (e: Exception) {
            Logger.error(e, "Exception in getOldWallpaperGlances")
            emptyList()
        }
    }

    /**
     * Removes the mapping between glances and their associated categories.
     *
     * Steps:
     * 1. Log the glance IDs being processed for reference.
     * 2. Call the `categoryMappingDao.deleteByGlanceIds` method to remove the glance-category mappings
     *    from the database.
     * 3. If an exception occurs during the deletion process, log an error message.
     *
     * @param glanceIds The list of glance IDs whose category mapping needs to be removed.
     */
    fun removeGlanceCategoryMappings(glanceIds: List<String>) {
        try {
            Log.d(logTag, "removeGlanceCategoryMapping for glanceId $glanceIds")
            categoryMappingDao.deleteByGlanceIds(glanceIds)
        } catch (e: Exception) {
            Logger.error(e, "Unable to removeGlanceCategoryMapping for glanceIds %s", glanceIds.joinToString())
        }
    }

    /**
     * Retrieves the first non-priority story glance entity based on the specified parameters.
     *
     * @param relativeNow The time used to select live entities.
     * @param currentAllowed Whether fallback glances are queried.
     * @param glanceIds Glance IDs passed to the id filter.
     * @param seenIds Glance IDs passed to the excluded filter.
     * @param fetchCount The wanted count; the number of currently live glances is subtracted from it
     *        to size the feature bank.
     * @return The first eligible non-priority glance entity (story) or null if no match is found.
     */
    override fun getFirstStoryNonPriority(
        relativeNow: RelativeTime,
        currentAllowed: Boolean,
        glanceIds: List<String>?,
        seenIds: List<String>?,
        fetchCount: Int,
        storeFilter: StoreFilter,
    ): GlanceEntity? {
        return try {
            Log.d(logTag, "getFirstStoryNonPriority")

            // countMatching is given its own current time, while the query itself uses
            // relativeNow. The two are only equal when the caller passes the current time.
            val now = RelativeTime.fromTimeInMillis(System.currentTimeMillis())
            getNonPriorityContent(
                relativeNow,
                currentAllowed,
                glanceIds,
                seenIds,
                2,
                fetchCount - getLiveGlancesCount(glanceIds, seenIds, now, storeFilter),
                storeFilter,
                null
            )
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstStoryNonPriority()")
            null
        }
    }

    /**
     * Records a highlights render of a Glance entity by updating the relevant timestamps and incrementing the render count.
     *
     * This function retrieves the `GlanceEntity` by its `glanceId` and updates the `lastRenderedAtHighlights`
     * and `lastRenderedAt` fields with the provided `highlightsAt` timestamp. The first highlights render time
     * is set when it is missing or zero. It also increments the render count and adjusts daily and weekly
     * render counts if the respective caps are set. The updated entity is then saved to the database.
     *
     * @param highlightsAt The timestamp indicating when the Glance entity was rendered in highlights.
     * @param glanceId The ID of the Glance entity to be updated.
     */
    override fun updateLastRenderedAtHighlights(highlightsAt: Long, glanceId: String) {
        try {
            // The lock spans the read, the changes and the write, so two renders going through
            // these synchronized methods on one instance cannot both read the same counts and lose
            // an increment.
            synchronized(this) {
                Log.d(logTag, "updateLastRenderedAtHighlights for glanceId $glanceId")
                val entity = glanceEntityDao.getGlanceEntity(glanceId)
                if (entity != null) {
                    entity.lastRenderedAt = highlightsAt
                    entity.lastRenderedAtHighlights = highlightsAt
                    // A null render count is taken as 0, so the first render stores 1.
                    entity.renderCount = (entity.renderCount ?: 0) + 1
                    val firstRenderedAtHighlights = entity.firstRenderedAtHighlights
                    // The first highlights render time is written once and then kept. A stored 0
                    // counts as unset.
                    if (firstRenderedAtHighlights == null || firstRenderedAtHighlights == 0L) {
                        entity.firstRenderedAtHighlights = highlightsAt
                    }

                    // Daily and weekly counters are only kept up to date for glances that have a
                    // cap. Uncapped glances leave both the counters and the window starts
                    // untouched.
                    entity.dailyRenderCap?.let {
                        incrementDailyRenderCount(entity, highlightsAt)
                    }

                    entity.weeklyRenderCap?.let {
                        incrementWeeklyRenderCount(entity, highlightsAt)
                    }

                    // The whole entity is saved back, including every field read at the start of
                    // this block.
                    glanceEntityDao.insertGlance(entity)
                }
            }
        } catch (e: Exception) {
            logDbQueryFailure("updateLastRenderedAtHighlights", e)
            Logger.error(e, "Error updating last rendered at highlights : %s", glanceId)
        }
    }

    /**
     * Records a lock screen render of a Glance entity by updating the relevant timestamps and
     * incrementing the render count.
     *
     * This function retrieves the `GlanceEntity` by its `glanceId` and updates the
     * `lastRenderedAtLockScreen` and `lastRenderedAt` fields with the provided `lsClickedAt`
     * timestamp. It also increments the render count and adjusts daily and weekly render counts
     * if the respective caps are set.
     * The updated entity is then saved to the database.
     *
     * @param lsClickedAt The timestamp of the lock screen render.
     * @param glanceId The ID of the Glance entity to be updated.
     */
    override fun updateLastRenderedAtLockScreen(lsClickedAt: Long, glanceId: String) {
        try {
            synchronized(this) {
                Log.d(logTag, "updateLastRenderedAtLockScreen for glanceId $glanceId")
                val entity: GlanceEntity? = glanceEntityDao.getGlanceEntity(glanceId)
                if (entity != null) {
                    entity.lastRenderedAt = lsClickedAt
                    entity.lastRenderedAtLockScreen = lsClickedAt

                    entity.renderCount = (entity.renderCount ?: 0) + 1

                    entity.dailyRenderCap?.let {
                        incrementDailyRenderCount(entity, lsClickedAt)
                    }

                    entity.weeklyRenderCap?.let {
                        incrementWeeklyRenderCount(entity, lsClickedAt)
                    }

                    glanceEntityDao.insertGlance(entity)
                }
            }
        } catch (e: Exception) {
            logDbQueryFailure("updateLastRenderedAtLockScreen", e)
            Logger.error(e, "Exception in updateLastRenderedAtLockScreen for id : %s", glanceId)
        }
    }

    /**
     * Retrieves the `LsGlanceTrackingEntity` associated with the given `glanceId`.
     *
     * If any error occurs during the process, the function logs the error and returns null.
     *
     * @param glanceId The ID of the Glance whose associated entity is to be retrieved.
     * @return The `LsGlanceTrackingEntity` associated with the provided `glanceId`, or null if an error occurs.
     */

    override fun getLsGlanceById(glanceId: String): LsGlanceTrackingEntity? {
        return try {
            Logger.debug(logTag, "getLsGlanceById for glanceId $glanceId")
            lsGlanceTrackingEntityDao.getTrackingByGlance(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error retrieving getGlanceById : %s", glanceId)
            null
        }
    }

    /**
     * Retrieves the distinct IDs of live binge glances (glance types 2 and 5).
     *
     * @param highlightsAt Glance IDs passed to the id filter when not null.
     * @param excludedIds Glance IDs passed to the excluded filter.
     * @return The matching glance IDs, or an empty list if an error occurs.
     */
    override fun getAllLiveBingeGlanceIds(highlightsAt: List<String>?, excludedIds: List<String>?): List<String> {
        return try {
            Log.d(logTag, "getAllLiveBingeGlanceIds")
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("GLANCE_ENTITY.GLANCE_ID"), true)
            highlightsAt?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }
            queryBuilder.where("(GLANCE_TYPE = ? OR GLANCE_TYPE = ?)",
                args = arrayOf(2, 5))
            QueryUtils.addExcludedFilter(queryBuilder, excludedIds)
            QueryUtils.addSorting(queryBuilder)
            glanceEntityDao.getGlanceIdsByQuery(queryBuilder.build())
        } catch (e: Exception) {
            Logger.error(e, "Unable to getAllLiveBingeGlanceIds %s, %s", highlightsAt, excludedIds)
            emptyList()
        }
    }

    /**
     * Retrieves the first eligible sponsored priority glance entity based on the specified criteria.
     *
     * @param frequency Glance IDs passed to the excluded filter of the priority query.
     * @param storeFilter The filter applied to the query.
     * @param baseRefreshFrequency The interval in minutes passed to `isContentShown`.
     * @param fallback Whether only glances that skip the slumber check are selected.
     * @return The first eligible sponsored priority `GlanceEntity`, or `null` if none is found.
     */
    override fun getFirstSponsoredPriority(
        frequency: List<String>?,
        storeFilter: StoreFilter,
        baseRefreshFrequency: Long?,
        fallback: Boolean,
    ): GlanceEntity? {
        return try {
            Log.d(logTag, "getFirstSponsoredPriority")
            val now = RelativeTime.fromTimeInMillis(System.currentTimeMillis())
            // A null id filter means the sponsored priority query is not limited to particular
            // ids.
            getPriorityContent(
                now,
                null,
                frequency,
                5,
                storeFilter,
                baseRefreshFrequency,
                fallback
            )
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstSponsoredPriority()")
            null
        }
    }

    /**
     * Adds a mapping between a Glance entity and a list of category IDs to the database.
     *
     * This function creates and inserts a list of `CategoryMappingEntity` objects into the `categoryMappingDao`,
     * each containing an association between the provided `glanceId` and each category ID in the `categoryIds` list.
     * If the list is null or empty, a single mapping without a category is inserted.
     * If any error occurs during the insertion process, the error is logged.
     *
     * @param glanceId The ID of the Glance entity for which the category mapping is being added.
     * @param categoryIds A list of category IDs to be associated with the Glance entity.
     */
    override fun addGlanceCategoryMapping(glanceId: String, categoryIds: List<String>?) {
        try {
            Log.d(logTag, "addGlanceCategoryMapping for glanceId $glanceId")
            // A glance with no categories still gets one mapping row with a null category.
            if(categoryIds.isNullOrEmpty()) {
                categoryMappingDao.insert(CategoryMappingEntity(glanceId, null))
                return
            }
            // One mapping row is inserted per category id, in list order, through a single
            // insertAll call.
            val categoryMapping = categoryIds.map { categoryMappingEntity ->  CategoryMappingEntity(glanceId, categoryMappingEntity)}
            categoryMappingDao.insertAll(categoryMapping)
        } catch (e: Exception) {
            Logger.error(e, "Unable to addGlanceCategoryMapping %s", glanceId)
        }

    }

    /**
     * Updates interaction data for a specific glance entity.
     *
     * This function retrieves a `GlanceEntity` by its `glanceId` from the provided `GlanceInteractionData` object,
     * and updates its associated `GlanceContent` with the interaction data. The updated entity is then saved
     * back into the database using `glanceEntityDao`.
     *
     * If an error occurs during the process, it is logged for debugging.
     *
     * @param glanceInteractionData The `GlanceInteractionData` containing the interaction data and glance ID.
     */
    override fun updateInteractionData(glanceInteractionData: GlanceInteractionData) {
        try {
            Log.d(logTag, "glanceInteractionData")
            val id = glanceInteractionData.gid ?: return
            val glanceEntity: GlanceEntity? = getGlanceEntityById(id)
            glanceEntity?.let { glance ->
                val content: GlanceContent = glance.glanceContent
                // The interaction is applied to the stored content, which is then saved back with
                // the entity. Unknown ids write nothing.
                GlanceContent.applyInteraction(content, glanceInteractionData)
                val contentId = content.id
                Preconditions.checkNotNull(contentId, "Glance id should not be null")
                glance.glanceContent = content
                glanceEntityDao.insertGlance(glance)
            }

        } catch (e: Exception) {
            Logger.error(e, "Exception in updateInteractionData for glance %s", glanceInteractionData.gid)
        }
    }

    /**
     * Checks whether the given content may be shown with respect to its GAM PG ad request.
     *
     * Content without a GAM PG ad unit ID, or a null interval, may always be shown. Otherwise it
     * may be shown only if a stored ad response exists and the last ad request was made no longer
     * than `adContentInterval` minutes ago.
     *
     * @param glanceContent The content to check.
     * @param adContentInterval The interval in minutes, or null.
     * @return `true` if the content may be shown, `false` otherwise.
     */
    override fun mayBeCheckValidityIfGamPgGlance(
        glanceContent: GlanceContent,
        adContentInterval: Long?,
    ): Boolean {
        // Content without a GAM PG ad unit id, or called with a null interval, is shown without
        // any database read.
        var showContent = true
        if (glanceContent.gamPgAdUnitId != null && adContentInterval != null) {
            // Once both a unit id and an interval are set, the default flips to hidden. Content
            // with no stored ad response is therefore never shown.
            showContent = false
            getLastGamPgResponse(glanceContent.id)?.let {
                val now = System.currentTimeMillis()
                val lastRequestTime = getLastGamPgRequestTimestamp(glanceContent.id)
                // The boundary is inclusive. For example, with an interval of 30 minutes
                // (1,800,000 ms), a request made exactly 1,800,000 ms ago still allows showing,
                // and one made 1 ms earlier does not. getTimestamp returns 0 on error, which makes
                // the elapsed time the whole clock value, so the content is not shown.
                showContent = now - lastRequestTime <= TimeUnit.MINUTES.toMillis(adContentInterval)
            }
        }
        return showContent
    }

    /**
     * Removes the category mappings of the given glances.
     *
     * @param glanceIds The IDs of glances whose category mappings are removed.
     */
    override fun removeGlanceCategoryMapping(vararg glanceIds: String) {
        try {
            Log.d(logTag, "removeGlanceCategoryMapping")
            if(glanceIds.isNotEmpty())
                // Only the category mappings are removed. The glance rows and likes stay.
                removeGlanceCategoryMappings(glanceIds.toList())
        } catch (e: Exception) {
            Logger.error(e, "Unable to removeGlanceCategoryMapping for glanceIds %s", glanceIds.toList())
        }
    }

    override fun getActiveAppInstallPackages(): List<String> {
        return try {
            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            glanceEntityDao.getGlancesAfter(now)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getActiveAppInstallPackages")
            emptyList()
        }
    }


    /**
     * Checks if a glance exists in the liked glance database.
     *
     * @param glanceId The ID of the glance to check.
     * @return `true` if the glance is liked, `false` otherwise or if an error occurs.
     */
    override fun isGlanceLiked(glanceId: String): Boolean {
        return try {
            Log.d(logTag, "isGlanceLiked")
            likedGlanceDao.getLikedGlance(glanceId) != null
        } catch (e: Exception) {
            Logger.error(e, "Exception in isGlanceLiked for glance %s", glanceId)
            false
        }
    }

    /**
     * Retrieves the first filler glance entity (glance type 1) with a download state of 4,
     * ordered by last render time ascending and lock screen score descending.
     *
     * @param isFallback A `Boolean` indicating whether to filter for fallback entities.
     * @return The first eligible `GlanceEntity` matching the query or `null` if none is found.
     */
    override fun getFirstFiller(isFallback: Boolean): GlanceEntity? {
        try {
            Log.d(logTag, "getFirstFiller for fallback $isFallback")
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            queryBuilder.where("IS_FALLBACK = ?",
                args = arrayOf(isFallback))
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(1))
            queryBuilder.where("DOWNLOAD_STATE = ?",
                    args = arrayOf(4))
            QueryUtils.addSorting(queryBuilder)
            // One row is read, so the loop below returns it at once. An empty result gives null.
            queryBuilder.limit(1)
            queryBuilder.orderBy("LAST_RENDERED_AT", asc = true)
            queryBuilder.orderBy("SCORE_LOCK_SCREEN", asc = false)
            val result: List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            for (glanceEntity in result) {
                Log.d(logTag, "getFirstFiller $glanceEntity")
                return glanceEntity
            }
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstFiller()")
        }
        return null
    }

    /**
     * Retrieves the glance count from the DAO.
     *
     * @return The number of glances, or 0 if an error occurs.
     */
    override fun getRawGlanceSize(): Int {
        return try {
            glanceEntityDao.countGlances()
        } catch (e: Exception) {
            // A failure is reported as a count of 0 and is not logged.
            0
        }
    }

    /**
     * Updates the user like status for a glance and adds or removes the liked glance from the database.
     *
     * @param isLiked If true, the glance is added as a liked glance; otherwise it is removed.
     * @param glanceId The ID of the glance for which the like status is being updated.
     * @param source The source of the like, stored with the liked glance.
     */
    override fun updateUserLike(isLiked: Boolean?, glanceId: String, source: String?) {
        try {
            Log.d(logTag, "updateUserLike for glanceId $glanceId")
            // A null like flag is handled as false, which removes the like.
            if (isLiked ?: false) {
                addLikedGlance(glanceId, source)
            } else {
                try {
                    Log.d(logTag, "removeLikedGlance for glanceId $glanceId")
                    likedGlanceDao.deleteLikedGlance(glanceId)
                } catch (e: Exception) {
                    Logger.error(e, "Exception in removeLikedGlance")
                }
            }

        } catch (e: Exception) {
            Logger.error(e, "UpdateUserLike failed for glanceId : %s", glanceId)
        }
    }

    /**
     * Retrieves the glance IDs tracked for the Lock Screen (LS).
     *
     * If an error occurs, it logs the error and returns an empty list.
     *
     * @return A list of glance IDs; returns an empty list in case of errors.
     */
    override fun getAllLsGlances(): List<String> {
        return try {
            Logger.debug(logTag, "getAllLsGlances")
            lsGlanceTrackingEntityDao.getPendingTracking().map { it.glanceId }
        } catch (e: Exception) {
            Logger.error(e, "Exception in getAllLsGlances")
            emptyList()
        }
    }

    /**
     * Updates the creative asset ID for a sponsored glance given the glance ID.
     *
     * This function retrieves a `GlanceEntity` by its ID and, if the entity exists and
     * has the sponsored glance type (5), updates the `lastCreativeAssetId` field with the
     * provided `creativeId`. It then saves the updated entity back into the database.
     *
     * @param glanceId The ID of the glance entity to be updated.
     * @param creativeId The new creative asset ID to be set.
     */
    override fun updateSponsoredCreativeAssetId(glanceId: String, creativeId: String) {
        val glanceDao = glanceEntityDao
        try {
            val dbGlance: GlanceEntity? = glanceDao.getGlanceEntity(glanceId)
            if (dbGlance != null) {
                // Only sponsored entities (type 5) are changed. Other types and unknown ids are
                // silently ignored.
                if (dbGlance.glanceType == 5) {
                    Log.d(logTag, "updateSponsoredCreativeAssetId for glanceId : $glanceId, creativeId : $creativeId")
                    dbGlance.lastCreativeAssetId = creativeId
                    glanceDao.insertGlance(dbGlance)
                }
            }

        } catch (e: Exception) {
            Logger.error(e, "Error updating last creative asset id : %s", glanceId)
        }
    }

    /**
     * Retrieves a list of asset IDs that are associated with a given list of glance IDs.
     *
     * This function queries the database via `glanceAssetsMappingDao`. If any exceptions occur
     * during the query, the function reports and logs the error and returns an empty list.
     *
     * @param glancesTobeRemoved A list of glance IDs for which to retrieve the associated asset IDs.
     * @return A list of asset IDs corresponding to the provided glance IDs. Returns an empty list
     *         if an error occurs.
     */
    override fun getAssetIdsFromGlances(glancesTobeRemoved: List<String>): List<String> {

        return try {
            Log.d(logTag, "getAssetIdsFromGlances")
            glanceAssetsMappingDao.findAssetIdsByGlanceIds(glancesTobeRemoved)
        } catch (e: Exception) {

            // A failure is reported as a query-failure event and then yields no asset ids.
            logDbQueryFailure("getAssetIdsFromGlances", e)
            Logger.error(e, "Exception in getAssetIdsFromGlances")
            emptyList()
        }
    }

    /**
     * Checks if there is any live content (glance type 2) for the lockscreen that is downloaded,
     * not a fallback, within its render cap and currently live.
     *
     * @param excludedIds Glance IDs passed to the id filter when not null.
     * @param relativeNow The current relative time, used to check if the glance is currently live.
     * @return `true` if there is live content available for the lockscreen, `false` otherwise.
     */
    override fun isLiveContentPresentForLockscreen(excludedIds: List<String>?, relativeNow: RelativeTime): Boolean {
        var isPresent = false
        try {
            Log.d(logTag, "isLiveContentPresentForLockscreen")
            val now: Long = relativeNow.toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            excludedIds?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(2))
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            QueryUtils.addSorting(queryBuilder)
            queryBuilder.limit(1)
            val result : List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            // One row is enough to answer whether any such glance exists.
            return result.isNotEmpty()
        } catch (e: Exception) {
            Logger.error(e, "Error in finding liveContent For Lockscreen")
        }
        return isPresent
    }

    /**
     * Counts live glances (glance type 2) not yet rendered on the lock screen, up to `maxCount + 1`.
     *
     * @param glanceIds Glance IDs passed to the id filter when not null.
     * @param excluded Glance IDs passed to the excluded filter.
     * @param liveness The current relative time to check for live content.
     * @param maxCount The count limit; at most `maxCount + 1` entities are counted.
     * @return The count of matching entities, or 0 if an error occurs.
     */
    override fun getNotSeenLsContentCount(glanceIds: List<String>?, excluded: List<String>?, liveness: RelativeTime, maxCount: Int): Int {
        return try {
            Log.d(logTag, "getNotSeenLsContentCount")
            val now: Long = liveness.toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            glanceIds?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }
            QueryUtils.addExcludedFilter(queryBuilder, excluded)
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(2))
            // Only glances never rendered on the lock screen are counted.
            queryBuilder.where("LAST_RENDERED_AT_LOCK_SCREEN IS NULL", args = arrayOf())
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            QueryUtils.addSorting(queryBuilder)
            // At most maxCount + 1 rows are read, so a result of maxCount + 1 means "more than
            // maxCount" rather than an exact count. When maxCount is Int.MAX_VALUE, the sum wraps
            // to Int.MIN_VALUE.
            queryBuilder.limit(maxCount + 1)
            val result: List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            return result.size
        } catch (e: Exception) {
            Logger.error(e, "Unable to getNotSeenLsContentCount()")
            0
        }
    }

    /**
     * Adjusts the ad scores of sponsored glances on the background executor, relative to the given entity.
     *
     * @param entity The `GlanceEntity` the adjustment is based on.
     * @param highlightsAt Glance IDs passed to the adjustment task.
     * @param storeFilter The `StoreFilter` applied to the processing task.
     */
    override fun adjustSponsoredGlancesAdScores(entity: GlanceEntity, highlightsAt: List<String>?, storeFilter: StoreFilter) {

        Log.d(logTag, "adjustSponsoredGlancesAdScores")
        // The task runs later on the single background thread. This call returns before any score
        // is changed.
        executor.execute(SponsoredAdScoreTask(highlightsAt, storeFilter, this, entity))
    }


    /**
     * Retrieves a list of IDs for expired stories.
     *
     * If `count` is positive, the list is passed through `filterGlancesToBeDeleted`.
     * If an error occurs during the query, it logs the error and returns an empty list.
     *
     * @return A list of IDs for expired stories. Returns an empty list if an error occurs.
     */
    override fun getExpiredStoryGlances(count: Int): List<String> {
        return try {
            Log.d(logTag, "getExpiredStoryGlances for count $count")
            val timeAt = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            val finalList: List<String> = glanceEntityDao.getGlancesBefore(timeAt)
            // Liked glances are filtered out only for a positive count.
            if (count > 0)
                filterGlancesToBeDeleted(count, finalList)
            else
                finalList
        } catch (e: Exception) {
            Logger.error(e, "Exception in getExpiredStoryGlances")
            emptyList()
        }
    }


    /**
     * Retrieves the first non-priority sponsored glance entity (glance type 5) that is not a fallback.
     *
     * @param storeFilter Glance IDs passed to the excluded filter.
     * @param highlightsAt The `StoreFilter` applied to the query.
     * @param exclusionList The interval in minutes passed to `isContentShown`.
     * @return The first eligible sponsored non-priority `GlanceEntity`, or `null` if none is found.
     */
    override fun getFirstSponsoredNonPriority(
        storeFilter: List<String>?,
        highlightsAt: StoreFilter,
        exclusionList: Long?,
    ): GlanceEntity? {
        // Non-fallback sponsored lookup with no id filter and no feature bank, so only live rows
        // from the query are considered.
        return try {
            Log.d(logTag, "getFirstSponsoredNonPriority")
            val now: RelativeTime = RelativeTime.fromTimeInMillis(System.currentTimeMillis())
            getNonPriorityContent(
                now,
                false,
                null,
                storeFilter,
                5,
                0,
                highlightsAt,
                exclusionList
            )
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstSponsoredNonPriority()")
            null
        }
    }

    /**
     * Retrieves the first priority story glance entity (glance type 2).
     *
     * This method calls the `getPriorityContent` function to fetch the first eligible
     * entity for the given time, filter and ID lists.
     *
     * @param relativeNow The current relative time to check for live entities.
     * @param highlightsAt The `StoreFilter` applied to the query.
     * @param sponsoredIds Glance IDs passed to the id filter.
     * @param seenIds Glance IDs passed to the excluded filter.
     * @return The first eligible glance entity or null if none is found.
     */
    override fun getFirstStoryPriority(
        relativeNow: RelativeTime,
        highlightsAt: StoreFilter,
        sponsoredIds: List<String>?,
        seenIds: List<String>?,
    ): GlanceEntity? {
        return try {
            Log.d(logTag, "getFirstStoryPriority")
            getPriorityContent(
                relativeNow, sponsoredIds, seenIds, 2, highlightsAt, null, false
            )
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstStoryPriority()")
            null
        }
    }

    override fun removeGlanceByIds(vararg glanceId: String) {
        try {
            Log.d(logTag, "removeGlanceByIds for glanceIds $glanceId")
            // An empty argument list deletes nothing.
            if (glanceId.isNotEmpty()) {
                val idsList = glanceId.toList()
                // The glance rows, likes and category mappings are removed in this order under one
                // try. If an earlier step throws, the later ones are skipped.
                glanceEntityDao.deleteGlancesByIds(idsList)
                likedGlanceDao.deleteLikedGlances(idsList)
                removeGlanceCategoryMappings(idsList)
            }
        } catch (e: Exception) {
            logDbQueryFailure("removeGlanceByIds", e)
            Logger.error(e, "Error removing glances by ids")
        }
    }

    /**
     * Retrieves the GlanceContent for a given glance id.
     *
     * @param glanceId The ID of the content.
     * @return The GlanceContent associated with the given ID, or null if an error occurs.
     */
    override fun getGlanceById(glanceId: String): GlanceContent? {
        return try {
            Log.d(logTag, "getGlanceById for glanceId $glanceId")
            glanceEntityDao.getGlanceContent(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error retrieving getGlanceById : %s", glanceId)
            null
        }
    }

    /**
     * Retrieves the count of sponsored glances available for the Lock Screen (LS)
     * relative to the current time.
     *
     * @return The count of sponsored glances, or 0 in case of an error.
     */
    override fun getSponsoredGlancesCountForLs(): Int {
        return try {
            val timestamp = RelativeTime.fromTimeInMillis(System.currentTimeMillis())
            glanceEntityDao.countGlancesSince(timestamp.toLongValue())
        } catch (e: Exception) {
            Logger.error(e, "Exception in getSponsoredGlancesCountForLs")
            0
        }
    }


    /**
     * Retrieves the stored GAM PG ad response associated with a specific `glanceId`.
     * Returns null and logs an error if an exception occurs.
     *
     * @param glanceId The ID of the glance to fetch the response for.
     * @return The ad response linked to the glance or null if not found or an error occurs.
     */
    override fun getLastGamPgResponse(glanceId: String): GamPgAdResponse? {
        return try {
            Logger.debug(logTag, "getLastGamPgRequestTimestamp")
            glanceEntityDao.getGamPgAdResponse(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getLastGamPgRequestTimestamp")
            null
        }
    }

    /** Updates the GAM response for a given glance identified by `glanceId` with the new `response`.
     * Logs debug information about the update operation and delegates the update to `glanceEntityDao`.
     * Logs any errors that occur during the update process.
     *
     * @param glanceId The ID of the glance for which the GAM response is being updated.
     * @param response The new GAM response.
     */
    override fun updateGamResponse(glanceId: String, response: GamPgAdResponse?) {
        try {
            Logger.debug(logTag, "updateGamResponse for glanceId $glanceId")
            glanceEntityDao.updateGamPgAdResponse(glanceId, response)
        } catch (e: Exception) {
            Logger.error(e, "Error updating updateGamResponse")
        }
    }

    /**
     * Removes the stickiness of a glance with the given ID. Logs any errors
     * that occur during the operation.
     *
     * @param glanceId The ID of the glance whose stickiness is to be removed.
     */
    override fun removeStickiness(glanceId: String) {
        try {
            Log.d(logTag, "removeStickiness for glanceId $glanceId")
            glanceEntityDao.deleteGlance(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error removeStickiness : %s", glanceId)
        }
    }

    /**
     * Removes a list of LS glances by their IDs.
     * If the list is not empty, logs a debug message and deletes the glances
     * using `lsGlanceTrackingEntityDao.deleteTrackingByIds`. Logs any errors that occur during the deletion.
     *
     * @param glanceIds The list of glance IDs to be removed.
     */
    override fun removeLsGlanceByIds(glanceIds: List<String>?) {
        try {
            // Nothing is queried for a null or empty list.
            if (!glanceIds.isNullOrEmpty()) {
                Logger.debug(logTag, "removeLsGlanceByIds for glanceIds $glanceIds")
                // A null or empty list deletes nothing.
                lsGlanceTrackingEntityDao.deleteTrackingByIds(glanceIds)
            }
        } catch (e: Exception) {
            Logger.error(e, "Error removing glances by ids")
        }
    }

    /**
     * Retrieves a  `GlanceEntity` by its `glanceId`.
     *
     * This function fetches a `GlanceEntity` from the `glanceEntityDao` using the provided `glanceId`.
     * If the entity is found, it is returned. If an exception occurs during the fetch operation,
     * the error is logged and `null` is returned.
     *
     * @param glanceId The ID of the Glance entity to be fetched.
     * @return The `GlanceEntity` associated with the provided `glanceId` or `null` if an error occurs.
     */
    override fun getGlanceEntityById(glanceId: String): GlanceEntity? {
        var glance: GlanceEntity? = null
        try {
            Log.d(logTag, "getGlanceEntityById for glanceId $glanceId")
            glance = glanceEntityDao.getGlanceEntity(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error retrieving glance : %s", glanceId)
        }
        // Null means either that no entity exists for the id or that the read failed. The two
        // cases are not told apart.
        return glance
    }

    /**
     * Retrieves the number of live glances that are currently available for lockscreen display.
     *
     * This function queries the database for glances that meet the following criteria:
     * - The glance type is 2.
     * - The start time of the glance is less than or equal to the current time.
     * - The end time of the glance is greater than the current time.
     * - The download state of the glance is 4.
     * - The glance is not a fallback.
     * - The render cap for the glance (for lockscreen) is not exceeded.
     *
     * @param glanceIds Glance IDs passed to the id filter when not null.
     * @param excluded Glance IDs passed to the excluded filter.
     * @param relativeNow The `RelativeTime` representing the current time used to filter active glances.
     * @return The number of live glances that match the criteria. Returns 0 if an exception occurs.
     */
    override fun getLiveGlancesCount(glanceIds: List<String>?, excluded: List<String>?, relativeNow: RelativeTime, storeFilter: StoreFilter): Int {
        return try {
            Log.d(logTag, "getLiveGlancesCount")
            val now = relativeNow.toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            glanceIds?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }

            QueryUtils.addExcludedFilter(queryBuilder, excluded)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilder)
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(2))
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            QueryUtils.addSorting(queryBuilder)
            val result : List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            result.size
        } catch (e: Exception) {
            Logger.error(e, "Unable to getLiveGlancesCount()")
            0
        }
    }

    /**
     * Retrieves a list of `GlanceCategory` objects associated with a given glance ID.
     *
     * This function fetches the categories associated with the provided `glanceId`.
     * It filters out any disabled categories and creates a list of `GlanceCategory` objects with relevant
     * information (ID, name, and whether the category is featured or has a parent). If an error occurs
     * during the process, the error is logged and an empty list is returned.
     *
     * @param glanceId The ID of the glance for which categories are to be fetched.
     * @return A list of enabled `GlanceCategory` objects associated with the specified `glanceId`.
     *
     * If an error occurs, returns an empty list.
     */
    override fun getCategoriesForGlance(glanceId: String): List<GlanceCategory> {
        return try {
            Log.d(logTag, "getCategoriesForGlance for glanceId $glanceId")
            val categoriesForGlance: List<CategoryEntity> = categoryDao.getCategories(glanceId)
            val categoryToGlanceList: MutableList<GlanceCategory> = ArrayList()

            for (category: CategoryEntity in categoriesForGlance) {
                // Disabled categories are left out of the result entirely.
                if (category.isEnabled) {
                    val categoryId = category.id
                    var categoryName = category.name
                    // A missing name is reported as an empty string, so GlanceCategory always gets
                    // a name.
                    if (categoryName == null) {
                        categoryName = ""
                    }
                    // Child categories (non-null parentId) are always reported as featured.
                    // Top-level categories are featured only when isFeatured is exactly true, and
                    // a null flag counts as false.
                    var categoryFeatured: Boolean =
                        category.parentId != null || (category.isFeatured == true)
                    if (category.parentId == null) {
                        val featured: Boolean? = category.isFeatured
                        categoryFeatured = featured != null && featured
                    }
                    categoryToGlanceList.add(
                        GlanceCategory(
                            categoryId, categoryName, categoryFeatured
                        )
                    )

                }
            }
            categoryToGlanceList
        } catch (e: Exception) {
            Logger.error(e, "Unable to getCategoriesForGlance %s", glanceId)
            emptyList()
        }
    }

    override fun getExpiredFeaturedGlances(count: Int): List<String> {
        return try {
            Log.d(logTag, "getExpiredFeaturedGlances")
            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            val finalList: MutableList<String> = ArrayList()
            var position = 0
            val allGlances: List<String> = glanceEntityDao.getGlancesUpdatedAfter(now)
            for (glance in allGlances) {
                // The first count ids in DAO order are dropped and the rest are returned. For
                // example, count 1 with [a, b, c] gives [b, c].
                if (position++ >= count) {
                    finalList.add(glance)
                }
            }
            finalList
        } catch (e: Exception) {
            Logger.error(e, "Exception in getExpiredFeaturedGlances")
            emptyList()
        }
    }

    /**
     * Retrieves a list of glance entities based on the given download state.
     *
     * This function fetches glance entities by using the provided list of download state codes.
     * If an error occurs during the retrieval, the error is logged and an empty list is returned.
     *
     * @param downloadState A list of download state codes used to filter the glance entities.
     * @return A list of glance entities matching the given download state, or an empty list if an error occurs.
     */
    override fun getGlanceEntriesByDownloadState(downloadState: List<Int>): List<GlanceEntity> {
        return try {
            Log.d(logTag, "getGlanceEntriesByDownloadState $downloadState")
            // The argument holds download state codes and is passed straight to the DAO.
            glanceEntityDao.getGlancesByIds(downloadState)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getGlanceEntriesByDownloadState")
            emptyList()
        }
    }

    /**
     * Retrieves the IDs of expired sponsored glances relative to the current time.
     *
     * If an exception occurs during the execution, an error is logged and an empty list is returned.
     *
     * @return A list of glance IDs.
     */
    override fun getExpiredSponsoredGlances(): List<String> {
        return try {
            Log.d(logTag, "getExpiredSponsoredGlances")
            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            glanceEntityDao.getGlancesSince(now)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getExpiredSponsoredGlances")
            emptyList()
        }
    }

    /**
     * Inserts a `LsGlanceTrackingEntity` into the database.
     *
     * This function logs the glance ID and then inserts the entity into the
     * `lsGlanceTrackingEntityDao`. If an exception occurs, the error is logged.
     *
     * @param adContent The `LsGlanceTrackingEntity` to be inserted into the database.
     */
    override fun addLsGlance(adContent: LsGlanceTrackingEntity) {
        try {
            Logger.debug(logTag, "addLsGlance for glanceId " + adContent.glanceId)
            lsGlanceTrackingEntityDao.insertTracking(adContent)
        } catch (e: Exception) {
            Logger.error(e, "Error adding ls glance")
        }
    }

    /**
     * Counts live glances (glance type 2) that have not been rendered yet, filtered by categories.
     *
     * @param liveness Glance IDs passed to the id filter when not null.
     * @param ids Values passed to the category filter.
     * @return The count of matching entities, or 0 if an error occurs.
     */
    override fun getNotSeenContentCountForCategories(liveness: List<String>?, ids: List<Int>?): Int {
        return try {
            Log.d(logTag, "getNotSeenContentCountForCategories")
            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            liveness?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, liveness)
            }
            // LAST_RENDERED_AT <= 0 selects glances never rendered on any surface.
            queryBuilder.where("LAST_RENDERED_AT <= 0", args = arrayOf())
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(2))
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            QueryUtils.addSorting(queryBuilder)
            QueryUtils.addCategoryFilter(queryBuilder, ids?.map { it.toString() })
            val result : List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            result.size
        } catch (e: Exception) {
            Logger.error(e, "Unable to getNotSeenContentCountForCategories()")
            0
        }
    }

    /**
     * Retrieves a list of glance IDs from the `glanceEntityDao`.
     *
     * If an exception occurs, it returns an empty list.
     *
     * @return List of glance IDs, or an empty list if an error occurs.
     */
    fun getActiveIds(): List<String> {
        return try {
            glanceEntityDao.getEntitiesList()
        } catch (e: Exception) {
            // A failure gives an empty list and is not logged.
            return emptyList()
        }
    }

    /**
     * Retrieves the contents of the live sponsored glances relative to the current time.
     *
     * If any exception occurs, it logs the error and returns an empty list.
     *
     * @return A list of `GlanceContent` objects.
     */
    override fun getAllLiveSponsoredGlances(): List<GlanceContent> {
        return try {

            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            glanceEntityDao.getGlancesByTime(now)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getAllLiveSponsoredGlances")
            emptyList()
        }
    }

    override fun fetchLsTableSize(): Int {
        return try {
            lsGlanceTrackingEntityDao.countTracking();
        } catch (e: Exception) {
            // A failure is reported as a count of 0 and is not logged.
            0
        }

    }

    /**
     * Retrieves debug information about the downloaded, non-fallback glances in the repository.
     * The glances are categorized and various metrics related to them are computed.
     *
     * @param relativeNow The current relative time, used to categorize the glances.
     * @param excluded Glance IDs passed to the id filter when not null.
     * @param constraints Glance IDs passed to the excluded filter.
     * @param sendIneligibleData Whether data about ineligible glances is computed.
     * @return A GlanceDebugInfo object containing various metrics and data about the glances.
     *
     */
    override fun getGlanceDebugInfo(
        relativeNow: RelativeTime,
        storeFilter: StoreFilter,
        excluded: List<String>?,
        constraints: List<String>?,
        sendIneligibleData: Boolean,
    ): GlanceDebugInfo {
        val glanceDebugInfo = GlanceDebugInfo()
        try {
            Log.d(logTag, "getGlanceDebugInfo")
            var queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)
            excluded?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, excluded)
            }
            QueryUtils.addExcludedFilter(queryBuilder, constraints)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilder)
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addSorting(queryBuilder)
            var result: List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
            generateGlanceDebugInfo(
                result,
                relativeNow,
                glanceDebugInfo,
                storeFilter,
                excluded,
                constraints,
                sendIneligibleData
            )

        } catch (e: Exception) {
            Logger.error(e, "Unable to getGlanceDebugInfo()")
        }
        // The debug info is always returned. After an exception it holds whatever had been filled
        // in before the failure.
        return glanceDebugInfo
    }

    /**
     * Updates the download state of a glance in the database by its ID.
     *
     * This function updates the `downloadState` of a `GlanceEntity` if the new status is
     * greater than the current state. If the entity with the provided `glanceId` is found,
     * the entity's status is updated, and the updated entity is saved back into the database.
     *
     * @param status The new status to assign to the entity.
     * @param glanceId The unique identifier of the entity to update.
     */
    override fun updateIncrementalDownloadState(status: Int, glanceId: String) {
        val glanceDao: GlanceDao = glanceEntityDao
        try {
            Log.d(logTag, "updateIncrementalDownloadState for glanceId $glanceId")
            val curEntity: GlanceEntity? = glanceDao.getGlanceEntity(glanceId)
            if (curEntity != null) {
                val downloadState = curEntity.downloadState
                // The download state only moves forward. For example, stored 2 with status 4
                // becomes 4, while status 1 leaves it at 2. An entity with a null download state
                // is never updated here.
                if (downloadState != null && downloadState < status) {
                    curEntity.downloadState = status
                    glanceDao.insertGlance(curEntity)
                    Log.d(logTag, "updateIncrementalDownloadState $curEntity")
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Error in updateIncrementalDownloadState")
        }
    }

    /**
     * Forces an update of the download state of the glance with the given ID.
     *
     * If an error occurs during the operation, it logs the error message.
     *
     * @param glanceId The ID of the glance.
     */
    override fun forceUpdateDownloadState(glanceId: String) {
        try {
            Log.d(logTag, "forceUpdateDownloadState for glanceId $glanceId")
            glanceEntityDao.deleteByImageId(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error force Update DownloadState")
        }
    }

    /**
     * Calculates and updates the ad score for a given glance entity based on a match with the highlight state.
     *
     * @param glanceEntity The entity representing a glance, containing ad score and other related properties.
     * @param isMatchingHighlight A boolean indicating whether the entity matches the highlight criteria.
     */
    fun calculateAndUpdateAdScore(glanceEntity: GlanceEntity, isMatchingHighlight: Boolean) {
        try {
            Log.d(logTag, "calculateAndUpdateAdScore for glanceId ${glanceEntity.glanceId}")
            // The stored adScore is the starting point, and the new value is saved over it, so
            // repeated calls compound. For example, two matching passes with scoreLockScreen 0.2
            // and coefficient 3 take 1.0 to 0.4 and then to -0.2.
            val maxAdScore = glanceEntity.adScore
            val adScoreLockScreen: Float = glanceEntity.scoreLockScreen ?: 0.0f
            val adCoefficientLs: Int = glanceEntity.adCoefficientLs ?: 0
            // Matching entries become adScore − scoreLockScreen × adCoefficientLs. For example,
            // 1.0 − 0.2 × 3 = 0.4. A null lock screen score or null coefficient counts as 0, which
            // leaves the score unchanged. Each value goes through BigDecimal built from its
            // decimal string, so 0.2f is used as exactly 0.2 rather than its binary value. The
            // result is converted back to Float.
            val highlightCoefficient = if (isMatchingHighlight) {
                // Matching highlight: subtract the lock screen score weighted by the coefficient
                BigDecimal(maxAdScore.toString())
                    .subtract(BigDecimal(adScoreLockScreen.toString())
                        .multiply(BigDecimal(adCoefficientLs.toFloat().toString()))).toFloat()
            } else {
                // Non-matching entries. The result works out to scoreLockScreen + min(0, adScore).
                // For example, adScore 0.5 with scoreLockScreen 0.2 gives min(0.2, 0.7) = 0.2, so
                // the old score is dropped. With adScore -0.5 it gives min(0.2, -0.3) = -0.3, so a
                // negative score is carried into the new one.
                minOf(adScoreLockScreen, BigDecimal(maxAdScore.toString()).add(BigDecimal(
                    adScoreLockScreen.toString())).toFloat())
            }
            glanceEntity.adScore = highlightCoefficient
            glanceEntityDao.insertGlance(glanceEntity)

        } catch (e: Exception) {
            Logger.error(e, "Exception in calculateAndUpdateAdScore")
        }
    }

    /**
     * Saves the given glance entity.
     *
     * @param glanceEntity The glance entity to save.
     */
    override fun updateGlance(glanceEntity: GlanceEntity) {
        try {
            Log.d(logTag, "updateGlance for glanceId ${glanceEntity.glanceId}")
            glanceEntityDao.insertGlance(glanceEntity)
        } catch (e: Exception) {
            Logger.error(e, "Error updating glance")
        }
    }

    /**
     * Deletes all LS (Lockscreen) glances.
     *
     * This method removes all LS glances from the database using `lsGlanceTrackingEntityDao.deleteAllTracking()`.
     * If an exception occurs during the deletion process, an error message is logged.
     */
    override fun deleteAllLsTrackingGlances() {
        try {
            Logger.debug(logTag, "deleteAllLsGlances LS ")
            lsGlanceTrackingEntityDao.deleteAllTracking()
        } catch (e: Exception) {
            Logger.error(e, "Error removing LS glances by ids")
        }
    }

    /**
     * Retrieves the LS (Lockscreen) glance tracking entries with no glance end recorded.
     *
     * @return A list of LS glance tracking entries or `null` if an error occurs during the fetch operation.
     */
    override fun getLsGlanceWithNoGlanceEnded(): List<LsGlanceTrackingEntity>? {
        return try {
            Logger.debug(logTag, "getLsGlanceWithNoGlanceEnded ")
            lsGlanceTrackingEntityDao.getAllTracking()
        } catch (e: Exception) {
            Logger.error(e, "Error retrieving getLsGlanceWithNoGlanceEnded ")
            // On failure null is returned rather than an empty list, so callers must handle both
            // cases.
            null
        }
    }

    /**
     * Retrieves the first eligible lockscreen sponsored non-priority glance (glance type 5)
     * whose bubble is eligible, ordered by ad score descending and start time ascending.
     *
     * @param priorityBubbles Glance IDs passed to the excluded filter.
     * @param excludedBubbles The `StoreFilter` applied to the query.
     * @param baseRefreshFrequency The interval in minutes passed to `isContentShown`.
     * @param isLaunch Whether only glances that skip the slumber check are selected.
     * @return The first eligible `GlanceEntity` that matches the criteria
     *      or null if none is found.
     */
    override fun getFirstLockscreenSponsoredNonPriority(
        priorityBubbles: List<String>?,
        excludedBubbles: StoreFilter,
        baseRefreshFrequency: Long?,
        isLaunch: Boolean,
    ): GlanceEntity? {
        try {
            Log.d(logTag, "getFirstLockscreenSponsoredNonPriority")
            val now: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), true)

            QueryUtils.addExcludedFilter(queryBuilder, priorityBubbles)
            QueryUtils.addSponsoredFilter(excludedBubbles, queryBuilder)
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            // As in getGlanceEntity, only rows already rendered or without priority are taken.
            // Never-rendered priority rows go through getPriorityContent.
            queryBuilder.where("(LAST_RENDERED_AT > 0 OR PRIORITY <= 0)", args = arrayOf())
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(5))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            QueryUtils.addSorting(queryBuilder)

            QueryUtils.addNetworkType(queryBuilder, excludedBubbles.networkType)
            QueryUtils.addNetworkFilter(excludedBubbles, queryBuilder)
            // Rows whose AD_SCORE is 0 or below are never picked here.
            queryBuilder.where("AD_SCORE > 0", args = arrayOf())
            // On launch only rows flagged to skip the slumber check are taken.
            if (isLaunch) {
                queryBuilder.where("SKIP_SLUMBER_CHECK = ?", args = arrayOf(true))
            }
            // The highest ad score comes first, and among equal scores the earliest start time
            // wins.
            queryBuilder.orderBy("AD_SCORE", asc = false)
            queryBuilder.orderBy("START_TIME", asc = true)

            val sponsoredGlances: List<GlanceEntity> =
                glanceEntityDao.getGlancesByQuery(queryBuilder.build())

            val result = with(GlanceTimeTargetingHelper) { sponsoredGlances.filterByTimeTargeting(timeTargetingEnabled) }

            // A failed bubble query yields an empty set, so no entity is returned rather than one
            // from an unchecked bubble.
            val eligibleSponsoredBubbles = getAllEligibleSponsoredBubbles(priorityBubbles, excludedBubbles)
            if (eligibleSponsoredBubbles != null) {
                for (entity in result) {
                    // An entity whose bubble id is null never passes this check, because the set
                    // only holds non-null keys. A bubble that is not complete is skipped entirely,
                    // even when the entity itself would be shown.
                    if (eligibleSponsoredBubbles.contains(entity.glanceContent.bubbleId) &&
                        mayBeCheckValidityIfGamPgGlance(entity.glanceContent, baseRefreshFrequency)
                    ) {
                        Log.d(logTag, "getFirstLockscreenSponsoredNonPriority $entity")
                        return entity
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Unable to getFirstLockscreenSponsoredNonPriority")
        }
        return null
    }

    override fun getGlanceDetailedInfo(): GlanceDetailedInfo? {
        return try {
            glanceEntityDao.getDetailedInfo(RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue())
        } catch (e: Exception) {
            // A failure gives null and is not logged.
            null
        }
    }

    /**
     * Updates the last rendered timestamp for a glance in the game splash screen,
     * increments its render count and updates daily and weekly render counts when capped.
     *
     * @param lastRenderedAtGameSplash The timestamp indicating when the glance was last
     *      rendered in the game splash screen.
     * @param glanceId The ID of the glance to be updated.
     */
    override fun updateLastRenderedAtGameSplash(lastRenderedAtGameSplash: Long, glanceId: String) {
        try {
            synchronized(this) {
                Log.d(
                    logTag, "updateLastRenderedAtGameSplash for glanceId $glanceId"
                )
                val entity: GlanceEntity? = glanceEntityDao.getGlanceEntity(glanceId)
                if (entity != null) {
                    entity.lastRenderedAt = lastRenderedAtGameSplash
                    entity.lastRenderedAtGameSplash = lastRenderedAtGameSplash

                    entity.renderCount = (entity.renderCount ?: 0) + 1

                    entity.dailyRenderCap?.let {
                        incrementDailyRenderCount(entity, lastRenderedAtGameSplash)
                    }

                    entity.weeklyRenderCap?.let {
                        incrementWeeklyRenderCount(entity, lastRenderedAtGameSplash)
                    }

                    glanceEntityDao.insertGlance(entity)
                }
            }
        } catch (e: Exception) {
            logDbQueryFailure("updateLastRenderedAtGameSplash", e)
            Logger.error(e, "Error updating last rendered at game splash : %s", glanceId)
        }
    }

    override fun incrementSponsoredCreativeIndex(glanceId: String) {
        try {
            val entity: GlanceEntity? = glanceEntityDao.getGlanceEntity(glanceId)
            if (entity != null) {
                // Only sponsored entities (type 5) are changed. For example, index 2 becomes 3 and
                // is saved. Other types and unknown ids are left as they are.
                if (entity.glanceType == 5) {
                    // This read and write is not under the lock used by the render methods.
                    entity.lastCreativeIndex = entity.lastCreativeIndex + 1
                    Log.d(logTag, "incrementSponsoredCreativeIndex for glanceId $glanceId, index is now : ${entity.lastCreativeIndex}")
                    glanceEntityDao.insertGlance(entity)
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Error updating last image index : %s", glanceId)
        }
    }

    /**
     * Adds highlights-specific conditions to the query for sponsored content.
     *
     * @param storeFilter The `StoreFilter` that contains information about the filter, including if highlights are enabled.
     * @param queryBuilder The `SimpleQueryBuilder` that is incrementally built with SQL query conditions.
     */
    fun addHighlightsContentForSponsored(
        storeFilter: StoreFilter?, queryBuilder: SimpleQueryBuilder,
    ) {
        Log.d(logTag, "addHighLightsContentForSponsored")
        // With highlights on, only highlights content with render property bit 1 or 8 is kept.
        // Otherwise bit 1 or 2 is required.
        if (storeFilter != null && storeFilter.highlightsEnabled) {
            queryBuilder.where("IS_HIGHLIGHTS_CONTENT = ?", args = arrayOf(true))
            queryBuilder.where("(RENDER_PROPERTY &1=1 OR RENDER_PROPERTY &8=8)", args = arrayOf())
        } else {
            queryBuilder.where("(RENDER_PROPERTY &1=1 OR RENDER_PROPERTY &2=2)", args = arrayOf())
        }
    }


    /**
     * Deletes demo glance entries from the data store.
     * If an error occurs during the deletion process, it logs a warning message.
     */
    override fun deleteDemoGlances() {

        try {
            // Every glance row is deleted, not only expired ones.
            glanceEntityDao.deleteAllGlances()
        } catch (ex: Exception) {
            Logger.warn("Exception in delete demo glances")
        }
    }

    /**
     * Adds a liked glance entry to the database.
     *
     * This function creates a `LikedGlanceEntity` with the provided glance ID,
     * source, and current timestamp, then inserts it into the `likedGlanceDao`.
     * Any exceptions that occur during the insertion are caught and logged.
     *
     * @param glanceId The unique identifier of the liked glance.
     * @param source The source of the like interaction.
     */
    fun addLikedGlance(glanceId: String, source: String?) {
        try {
            Log.d(logTag, "addLikedGlance for glanceId $glanceId and source $source")
            likedGlanceDao.insertLikedGlance(
                LikedGlanceEntity(
                    glanceId, source, System.currentTimeMillis()
                )
            )
        } catch (e: Exception) {
            Logger.error(e, "Exception in addLikedGlance")
        }
    }

    /**
     * Updates ad scores for a list of entries based on whether they match the given entity.
     *
     * For each entry, the bubble IDs are compared when both are known; otherwise the glance IDs
     * are compared when the entity's glance ID is known; otherwise the entry counts as not matching.
     * A helper function then calculates the adjusted ad score.
     *
     * @param entity The glance entity the entries are compared with.
     * @param newEntries List of glance entities whose ad scores are adjusted.
     */
    fun adjustAdScoreForHighlights(
        entity: GlanceEntity?,
        newEntries: List<GlanceEntity>,
    ) {
        try {
            Log.d(logTag, "adjustAdScoreForHighlights")
            val glanceId: String? = entity?.glanceId
            // A null entity gives null ids, so every entry falls through to the non-matching case.
            val bubbleId = getBubbleIdForGlance(entity)

            for (glance in newEntries) {
                val newBubbleId = getBubbleIdForGlance(glance)
                // Bubble ids are compared when both are known. Otherwise the glance ids are
                // compared, and without an entity glance id the entry counts as non-matching.
                if (newBubbleId != null && bubbleId != null) {
                    calculateAndUpdateAdScore(glance, bubbleId == newBubbleId)
                } else if (glanceId != null) {
                    calculateAndUpdateAdScore(glance, glanceId == glance.glanceId)
                } else {
                    calculateAndUpdateAdScore(glance, false)
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Exception in adjustAdScoreForHighlights")
        }
    }

    /**
     * Filters the given glances, leaving out the liked glance IDs returned for `count`.
     *
     * @param count The count passed to the liked glance lookup.
     * @param allGlances A list of glance IDs.
     * @return The glance IDs that are not among the liked ones.
     */
    fun filterGlancesToBeDeleted(count: Int, allGlances: List<String>): List<String> {
        return try {
            Log.d(logTag, "filterGlancesToBeDeleted")
            // How many recent liked ids are protected is set by count. Liked glances beyond that
            // number can still be returned.
            val likedIdsByCount = likedGlanceDao.getRecentLikedIds(count)
            val finalList: MutableList<String> = ArrayList()
            for (glanceId in allGlances) {
                if (!likedIdsByCount.contains(glanceId)) {
                    finalList.add(glanceId)
                }
            }
            finalList
        } catch (e: Exception) {
            Logger.error(e, "Exception in filterGlancesToBeDeleted")
            // On failure nothing is returned, so callers get no ids at all rather than ids that
            // may include liked glances.
            emptyList()
        }
    }

    fun getStoredIds(): List<String> {
        // Unlike the other reads, a DAO exception here propagates to the caller.
        return glanceEntityDao.getStoredIds()
    }

    /**
     * Updates an existing LS (Lockscreen) glance in the database.
     *
     * This method logs the glance ID being updated and attempts to update the
     * corresponding record in the `lsGlanceTrackingEntityDao`. If an error occurs during
     * the update operation, it logs an error message with details of the exception.
     *
     * @param adContent The glance to be updated.
     */
    override fun updateLsGlance(adContent: LsGlanceTrackingEntity) {
        try {
            Logger.debug(logTag, "updateLsGlance for glanceId " + adContent.glanceId)
            lsGlanceTrackingEntityDao.updateTracking(adContent)
        } catch (e: Exception) {
            Logger.error(e, "Error updating LS glance")
        }
    }

    /**
     * Increments the daily render count for the given glance entity.
     *
     * @param adContent The ad content to update.
     * @param viewedAt The current timestamp when the ad was viewed.
     */
    fun incrementDailyRenderCount(adContent: GlanceEntity, viewedAt: Long) {
        Log.d(logTag, "incrementDailyRenderCount")
        // The daily window starts at the first counted render, not at a calendar day. The bound is
        // inclusive. For example, with dayStartTime 1,000, a render at 86,401,000 (difference
        // 86,400,000) still increments, and one at 86,401,001 starts a new window. A null
        // dayStartTime always starts a new window.
        if (adContent.dayStartTime != null && viewedAt - (adContent.dayStartTime ?: 0L) <= ONE_DAY_MILLIS) {
            adContent.dailyRenderCount = (adContent.dailyRenderCount ?: 0) + 1
        } else {
            // A new window counts the current render as its first one and is anchored at it.
            adContent.dailyRenderCount = 1
            adContent.dayStartTime = viewedAt
        }
    }

    /**
     * calculate debugging information for a list of glances, such as the total number of glances, the number of live glances,
     * the number of sponsored glances, and the number of ineligible glances based on certain filters.
     */
    fun generateGlanceDebugInfo(
        glancesList: List<GlanceEntity>,
        timeNow: RelativeTime,
        debugInfo: GlanceDebugInfo,
        storeFilter: StoreFilter,
        excludedContentIdList: List<String>?,
        hasContentIdList: List<String>?,
        isIneligibleDataRequired: Boolean,
    ) {
        // Bit 2 of the render property marks a lock screen row. For example, renderProperty 3
        // gives 3 and 2 = 2, which is true, and 1 gives false.
        val isLockProperty: (GlanceEntity) -> Boolean = { (it.renderProperty and 2) == 2 }
        val isLive: (GlanceEntity) -> Boolean = {
            it.startTime <= timeNow.toLongValue() && it.endTime > timeNow.toLongValue()
        }
        val isSponsored: (GlanceEntity) -> Boolean = { it.glanceType == 5 }
        val scheduled: (GlanceEntity) -> Boolean = { it.startTime > timeNow.toLongValue() }
        var countExpired = 0
        for (entry in glancesList) {
            val isLS = isLockProperty(entry)
            val isLiveNow = isLive(entry)
            val isLoadable = isSponsored(entry)
            // Scheduled (start after now) is checked first, then live (start ≤ now < end).
            // Anything else, meaning the end is at or before now, counts as expired. Each row
            // lands in exactly one bucket.
            val debugData: GlanceDebugData = if (scheduled(entry)) {
                debugInfo.scheduled
            } else if (isLiveNow) {
                debugInfo.now
            } else {
                countExpired++
                debugInfo.expired
            }
            debugData.total++
            if (isLS) {
                debugData.ls++
                if (isLoadable) debugData.lsSponsored++
            }
            if (isLoadable) debugData.totalSponsored++
        }
        val ineligibleQueryBuilder = SimpleQueryBuilder()
        ineligibleQueryBuilder.select(arrayOf("*"), null)
        // With no conditions at all, this query reads every stored row, so rawTotal is the size of
        // the table.
        val rawTotal = ineligibleQueryBuilder.build()

        val resultData = glanceEntityDao.getGlancesByQueryList(rawTotal)
        debugInfo.rawTotal = resultData.size
        var rawExpiredCount = 0
        for (entry in resultData) {
            if (!isLive(entry) && !scheduled(entry)) rawExpiredCount++
        }
        if (isIneligibleDataRequired) {
            val queryBuilder = SimpleQueryBuilder()
            // Each ineligible query takes its own current time. These times can differ slightly
            // from timeNow, which was used for the bucket counts.
            val timeMillis = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            queryBuilder.select(arrayOf("*"), null)
            excludedContentIdList?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }
            queryBuilder.where("START_TIME <= ?", args = arrayOf(timeMillis))
            queryBuilder.where("END_TIME > ?", args = arrayOf(timeMillis))
            QueryUtils.addFlagFilter(queryBuilder, hasContentIdList)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilder)
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addNetworkType(queryBuilder, storeFilter.networkType)
            QueryUtils.addSorting(queryBuilder)
            val langCount: Int = glanceEntityDao.getGlancesByQueryList(queryBuilder.build()).size

            val queryBuilderCat = SimpleQueryBuilder()
            val currentTimeMillisCat = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            queryBuilderCat.select(arrayOf("*"), null)
            excludedContentIdList?.let {
                queryBuilderCat.startGroup()
                queryBuilderCat.endGroup()
                QueryUtils.addNotIdFilter(queryBuilderCat, it)
            }
            queryBuilderCat.where("START_TIME <= ?", args = arrayOf(currentTimeMillisCat))
            queryBuilderCat.where("END_TIME > ?", args = arrayOf(currentTimeMillisCat))
            QueryUtils.addExcludedFilter(queryBuilderCat, hasContentIdList)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilderCat)
            queryBuilderCat.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilderCat.where("IS_FALLBACK = ?", args = arrayOf(false))
            QueryUtils.addNetworkType(queryBuilderCat, storeFilter.networkType)
            QueryUtils.addSorting(queryBuilderCat)
            val categoryCount: Int = glanceEntityDao.getGlancesByQueryList(queryBuilderCat.build()).size

            val queryBuilderDown = SimpleQueryBuilder()
            val currentTimeMillisDown = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            queryBuilderDown.select(arrayOf("*"), null)
            excludedContentIdList?.let {
                queryBuilderDown.startGroup()
                queryBuilderDown.endGroup()
                QueryUtils.addIdFilter(queryBuilderDown, it)
            }
            queryBuilderDown.where("START_TIME <= ?", args = arrayOf(currentTimeMillisDown))
            queryBuilderDown.where("END_TIME > ?", args = arrayOf(currentTimeMillisDown))
            QueryUtils.addExcludedFilter(queryBuilderDown, hasContentIdList)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilderDown)
            queryBuilderDown.where("IS_FALLBACK = ?", args = arrayOf(false))
            queryBuilderDown.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            QueryUtils.addNetworkType(queryBuilderDown, storeFilter.networkType)
            // The daily and weekly cap conditions are both added, so only rows at or over both
            // caps are counted.
            queryBuilderDown.where(
                "(DAILY_RENDER_CAP IS NOT NULL AND DAILY_RENDER_COUNT IS NOT NULL AND DAILY_RENDER_COUNT >= DAILY_RENDER_CAP)",
                args = arrayOf()
            )
            queryBuilderDown.where(
                "(WEEKLY_RENDER_CAP IS NOT NULL AND WEEKLY_RENDER_COUNT IS NOT NULL AND WEEKLY_RENDER_COUNT >= WEEKLY_RENDER_CAP)",
                args = arrayOf()
            )
            val countNow: Int = glanceEntityDao.getGlancesByQueryList(queryBuilderDown.build()).size

            val queryBuilderDownEle = SimpleQueryBuilder()
            val currentTimeMillisDownEle = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            queryBuilderDownEle.select(arrayOf("*"), null)
            excludedContentIdList?.let {
                queryBuilderDownEle.startGroup()
                queryBuilderDownEle.endGroup()
                QueryUtils.addIdFilter(queryBuilderDownEle, it)
            }
            queryBuilderDownEle.where("START_TIME <= ?", args = arrayOf(currentTimeMillisDownEle))
            queryBuilderDownEle.where("END_TIME > ?", args = arrayOf(currentTimeMillisDownEle))
            QueryUtils.addExcludedFilter(queryBuilderDownEle, hasContentIdList)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilderDownEle)
            QueryUtils.addSorting(queryBuilderDownEle)
            // No download-state or fallback condition is added to this query, so the loop below
            // can tell those cases apart.
            val eligibleList: List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(queryBuilderDownEle.build())

            var fallBackCount = 0
            var downloadCount = 0
            var netWorkCount = 0
            for (glance in eligibleList) {
                // Fallback rows are counted only as fallback and skipped, so they never add to the
                // download or network counts.
                if (glance.isFallback) {
                    fallBackCount++
                    continue
                }
                // eligibleList has no download-state filter, so rows not yet at state 4 are
                // counted here. The network check is a bitmask test. For example, userNetworkType
                // 2 with networkType 1 gives 2 and 1 = 0, so the row is counted. Type 3 with
                // network 1 gives 1 and is not counted.
                if (glance.downloadState != 4) downloadCount++
                if ((glance.userNetworkType and (storeFilter.networkType ?: 0)) == 0) netWorkCount++
            }
            // This is a plain sum of the per-reason counts. A glance found by more than one of
            // these queries is added once per query.
            val notExpiredCount = langCount + categoryCount + countNow + downloadCount + netWorkCount
            debugInfo.fallBackTotal = fallBackCount
            val ineligible: IneligibleGlanceData? = debugInfo.ineligible
            // When the debug info has no ineligible holder, the counts above are computed but not
            // stored.
            if (ineligible != null) {
                ineligible.filters?.assetD = downloadCount
                ineligible.filters?.cat = categoryCount
                ineligible.filters?.lang = langCount
                // Expired rows among all stored rows, minus those expired among the filtered set
                // counted above. For example, 10 expired in the raw table and 6 in the filtered
                // set gives 4.
                ineligible.expired = rawExpiredCount - countExpired
                ineligible.notExpired = notExpiredCount
                ineligible.filters?.fcap = countNow
                ineligible.filters?.net = netWorkCount
            }
        } else {
            // A null ineligible field marks that ineligible data was not asked for.
            debugInfo.ineligible = null
        }
    }

    fun countRecords(): Int {
        return try {
            glanceEntityDao.countRecords()
        } catch (e: Exception) {
            // A failure is reported as a count of 0 and is not logged.
            0
        }
    }

    /**
     * Increments the weekly render count for the ad content based on the given timestamp.
     *
     * @param adContent The ad content to update.
     * @param viewedAt The timestamp of when the content was viewed.
     */
    fun incrementWeeklyRenderCount(adContent: GlanceEntity, viewedAt: Long) {
        Log.d(logTag, "incrementWeeklyRenderCount")
        // Same rule as the daily count, but the window is 7 days (604,800,000 ms) from
        // weekStartTime, inclusive.
        if (adContent.weekStartTime != null && viewedAt - (adContent.weekStartTime ?: 0L) <= ONE_WEEK_MILLIS) {
            adContent.weeklyRenderCount = (adContent.weeklyRenderCount ?: 0) + 1
        } else {
            adContent.weeklyRenderCount = 1
            adContent.weekStartTime = viewedAt
        }
    }

    companion object {
        @JvmField
        val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        @JvmField
        val ONE_WEEK_MILLIS = TimeUnit.DAYS.toMillis(7)

        /**
         * Logs a database query failure event.
         *  The event is only logged if glance is
         * initialized.
         *
         * @param methodName The name of the method where the query failure occurred.
         * @param e The exception that was thrown during the query.
         */
        @JvmStatic
        fun logDbQueryFailure(methodName: String, e: Exception) {
            // Events are only sent once the SDK is initialized. Before that, failures are dropped
            // without any event.
            if (GlanceContentSdk.isInitialized()) {
                val args = Bundle().apply {
                    putString("method", methodName)
                    // The exception message is stored as it is and may be null.
                    putString("exception", e.message)
                }

                val sdkFailureEvent = SdkFailureEvent(args, "db_query_failure", null)
                GlanceContentSdk.checkInitialized()
                GlanceContentSdk.analyticsTracker.dispatchRemoteEvent(sdkFailureEvent)
            }

        }

    }

    /**
     * Collects the bubble IDs of sponsored glances whose bubbles are complete, that is, the number
     * of matching glances equals the bubble's story count.
     *
     * @param goodPerformance Glance IDs passed to the excluded filter.
     * @param storeFilter The `StoreFilter` that applies filtering criteria to the query.
     * @return A set of bubble IDs that meet the eligibility criteria, or an empty set if an error occurs.
     */
    fun getAllEligibleSponsoredBubbles(
        goodPerformance: List<String>?,
        storeFilter: StoreFilter,
    ): Set<String> {
        return try {
            Log.d(logTag, "getAllEligibleSponsoredBubbles")

            val timeMillis: Long = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), null)

            QueryUtils.addExcludedFilter(queryBuilder, goodPerformance)
            QueryUtils.addSponsoredFilter(storeFilter, queryBuilder)
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(5))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            queryBuilder.where("START_TIME <= ?", args = arrayOf(timeMillis))
            queryBuilder.where("END_TIME > ?", args = arrayOf(timeMillis))
            // The helper is only called with highlights on, so its non-highlights branch is never
            // reached from here.
            if (storeFilter.highlightsEnabled) {
                addHighlightsContentForSponsored(storeFilter, queryBuilder)
            }


            QueryUtils.addSorting(queryBuilder)
            QueryUtils.addNetworkType(queryBuilder, storeFilter.networkType)

            val sponsoredContentList: List<GlanceEntity> =
                glanceEntityDao.getGlancesByQueryList(queryBuilder.build())

            // Per bubble: (story count, number of matching glances)
            val bubbleMap = HashMap<String, Pair<Int, Int>>()

            for (info in sponsoredContentList) {
                // Rows without a bubble id are all counted under the same "" key, as if they were
                // one bubble.
                val bubbleId = info.glanceContent.bubbleId ?: ""
                val counts = bubbleMap[bubbleId]
                val newCounts = if (counts == null) {
                    // The story count is taken from the first row seen for a bubble. Later rows
                    // only raise the matched count and never replace the story count.
                    Pair(info.glanceContent.glanceBubbleDetails.storyCount, 1)
                } else {
                    Pair(counts.first, counts.second + 1)
                }
                bubbleMap[bubbleId] = newCounts
            }

            val eligibleBubbles = HashSet<String>()
            for ((bubbleId, counts) in bubbleMap) {
                // A bubble is eligible only when the number of rows that passed every filter above
                // equals the story count of its first row. For example, storyCount 3 with 3
                // matching rows is eligible. If one story is excluded, expired, not yet downloaded
                // or filtered by network, 2 ≠ 3 and the whole bubble is left out, so sponsored
                // bubbles are only served complete.
                if (counts.first == counts.second) {
                    eligibleBubbles.add(bubbleId)
                }
            }

            Log.d(logTag, "eligibleSponsoredBubbles count ${eligibleBubbles.size}")
            eligibleBubbles
        } catch (e: Exception) {
            Logger.error(e, "Exception in getAllEligibleSponsoredBubbles")
            emptySet()
        }
    }

    /**
     * Updates the last GAM PG request timestamp for a glance entity.
     *
     * @param dismissedAt The request timestamp.
     * @param glanceId The ID of the glance entity to be updated.
     */
    override fun updateGamPgLastRequestTimestamp(dismissedAt: Long, glanceId: String) {
        try {
            Logger.debug(logTag, "updateGamPgLastRequestTimestamp for glanceId $glanceId")
            glanceEntityDao.updateGlanceState(dismissedAt, glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Error updating updateGamPgLastRequestTimestamp")
        }
    }

    /**
     * Retrieves the bubble ID of a given `GlanceEntity`.
     *
     * @param entity The `GlanceEntity` to retrieve the bubble ID from.
     * @return The bubble ID if available, or null if an error occurs.
     */
    fun getBubbleIdForGlance(entity: GlanceEntity?): String? {
        return try {
            Log.d(logTag, "getBubbleIdForGlance")
            entity?.glanceContent?.bubbleId
        } catch (e: Exception) {
            Logger.error(e, "Exception in getBubbleIdForGlance")
            null
        }
    }

    override fun deleteExpireNudge() {
        try {
            // Only SQLite and illegal-state failures are caught and logged. Any other exception
            // propagates.
            globalNudgeDao.deleteExpiredNudge()
        } catch (e: SQLiteException) {
            Logger.warn(e, "SQLiteException while deleting expired nudge in deleteExpireNudge")
        } catch (e: IllegalStateException) {
            Logger.warn(e, "IllegalStateException: Room database accessed incorrectly in deleteExpireNudge")
        }
    }

    /**
     * Retrieves a `GlanceEntity` object based on the provided parameters and query configurations.
     *
     * It constructs a query using `SimpleQueryBuilder`, executes it, optionally adds feature bank
     * entities, filters the results by time targeting and returns the first entity that may be shown.
     *
     * @param liveness The current time represented as `RelativeTime`, used to filter time-based entities.
     * @param isFallback Whether fallback glances are queried; the live time window is only applied when false.
     * @param glanceIds Glance IDs passed to the id filter when not null.
     * @param excludedIds Glance IDs passed to the excluded filter.
     * @param glanceType The type of glance entity to be retrieved.
     * @param requiredCount When positive, the number of feature bank entities added to the results.
     * @param storeFilter The filter applied to narrow down the query results.
     * @param baseRefreshFrequency Optional interval in minutes passed to `isContentShown`.
     * @return The first eligible `GlanceEntity` that satisfies the conditions, or null if none found.
     */
    fun getGlanceEntity(
        liveness: RelativeTime,
        isFallback: Boolean,
        glanceIds: List<String>?,
        excludedIds: List<String>?,
        glanceType: Int,
        requiredCount: Int,
        storeFilter: StoreFilter,
        baseRefreshFrequency: Long?,
    ): GlanceEntity? {
        return try {
            Log.d(logTag, "getGlanceEntity")
            val now: Long = liveness.toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), true)
            glanceIds?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }
            QueryUtils.addExcludedFilter(queryBuilder, excludedIds)

            QueryUtils.addSponsoredFilter(storeFilter, queryBuilder)
            queryBuilder.orderBy(
                "LAST_RENDERED_AT", asc = true
            )
            queryBuilder.orderBy("SCORE_LOCK_SCREEN", asc = false)
            queryBuilder.orderBy("START_TIME", asc = false)
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(isFallback))
            queryBuilder.where("(LAST_RENDERED_AT > 0 OR PRIORITY <= 0)", args = arrayOf())
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(glanceType))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            // The start/end time window applies only to non-fallback queries. Fallback rows are
            // offered whatever their time range.
            if (!isFallback) {
                queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
                queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            }
            QueryUtils.addSorting(queryBuilder)
            QueryUtils.addNetworkType(queryBuilder, storeFilter.networkType)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilder)

            // The query is cut to one row only when nothing is merged in afterwards and time
            // targeting is off. Otherwise the later re-sort and time targeting need every row.
            // Unlike timeTargetingEnabled, the flag here is read again on every call.
            if (requiredCount <= 0 && !featureRegistry.featureTimeTargetedCampaignEnabled.isEnabled) {
                queryBuilder.limit(1)
            }

            val finalEntitles: MutableList<GlanceEntity> = ArrayList()
            val queryResult = glanceEntityDao.getGlancesByQuery(queryBuilder.build())
            finalEntitles.addAll(queryResult)
            if (requiredCount > 0) {
                val featureResult: List<GlanceEntity> = try {
                    Log.d(logTag, "addFeatureBank")
                    if (storeFilter.highlightsEnabled) {
                        glanceEntityDao.getHighlightsFeatureBank(requiredCount)
                    } else {
                        glanceEntityDao.getFeatureBank(requiredCount)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Exception in addFeatureBank")
                    emptyList()
                }
                finalEntitles.addAll(featureResult)
                // Once feature bank rows are added, RankComparator decides the order of the merged
                // list. The ORDER BY clauses then only matter for ties the comparator leaves as
                // they are.
                Collections.sort(finalEntitles, QueryUtils.RankComparator())
            }

            val result = with(GlanceTimeTargetingHelper) { finalEntitles.filterByTimeTargeting(timeTargetingEnabled) }

            // Rows are tried in order, and the first whose ad content may be shown is returned. It
            // is null if none qualifies or the list is empty.
            for (entity in result) {
                Log.d(logTag, "getGlanceEntity $entity")
                if (mayBeCheckValidityIfGamPgGlance(entity.glanceContent, baseRefreshFrequency)) {
                    return entity
                }
            }
            null
        } catch (e: Exception) {
            Logger.error(e, "Exception in getGlanceEntity")
            null
        }
    }

    /**
     * Retrieves the last GAM PG request timestamp of a glance entity by its `glanceId`.
     *
     * @return The timestamp, or 0 if an error occurs.
     */
    override fun getLastGamPgRequestTimestamp(glanceId: String): Long {
        return try {
            Logger.debug(logTag, "getLastGamPgRequestTimestamp")
            glanceEntityDao.getGlanceIdByKey(glanceId)
        } catch (e: Exception) {
            Logger.error(e, "Exception in getLastGamPgRequestTimestamp")
            0L
        }
    }

    /**
     * Adds a glance entity to the database.
     *
     * @param entity The glance entity to add.
     */
    override fun addGlance(entity: GlanceEntity) {
        try {
            Log.d(logTag, "addGlance for glanceId ${entity.glanceId}")
            glanceEntityDao.updateGlance(entity)
        } catch (e: Exception) {
            Logger.error(e, "Error adding glance")
        }
    }

    /**
     * Retrieves the first non-priority content based on the given parameters.
     *
     * @param currentTime The current time.
     * @param isFallback Flag indicating if fallback content should be considered.
     * @param glanceIds Glance IDs passed to the id filter when not null.
     * @param excluded Glance IDs passed to the excluded filter.
     * @param glanceType Type of glance to filter content.
     * @param requiredCount When positive, the number of feature bank entities added.
     * @return The first non-priority matching `GlanceEntity`, or `null` if none found.
     */
    fun getNonPriorityContent(
        currentTime: RelativeTime,
        isFallback: Boolean,
        glanceIds: List<String>?,
        excluded: List<String>?,
        glanceType: Int,
        requiredCount: Int,
        storeFilter: StoreFilter,
        baseRefreshFrequency: Long?,
    ): GlanceEntity? {
        return try {
            Log.d(logTag, "getNonPriorityContent")
            getGlanceEntity(
                currentTime,
                isFallback,
                glanceIds,
                excluded,
                glanceType,
                requiredCount,
                storeFilter,
                baseRefreshFrequency
            )
        } catch (e: Exception) {
            Logger.error(e, "Exception in getNonPriorityContent")
            null
        }
    }

    override fun assetMapTableSize(): Int {
        return try {
            glanceAssetsMappingDao.countMappings()
        } catch (e: Exception) {
            // A failure is reported as a count of 0 and is not logged.
            0
        }
    }

    /**
     * Retrieves a list of category IDs associated with a given glance ID.
     *
     * This method queries the `categoryMappingDao` to fetch category IDs
     * linked to the provided `glanceId`. If an exception occurs, it logs
     * the error and returns an empty list.
     *
     * @param glanceId The ID of the glance for which to fetch category IDs.
     * @return A list of category IDs associated with the specified glance ID.
     */
    override fun getCategoryIdsForGlance(glanceId: String): List<String> {
        return try {
            Log.d(logTag, "getCategoryIdsForGlance for glanceId $glanceId")
            val categoriesForGlance: List<String> = categoryMappingDao.getCategoryIds(glanceId)
            return categoriesForGlance

        } catch (e: Exception) {
            Logger.error(e, "Unable to getCategoryIdsForGlance %s", glanceId)
            emptyList()
        }
    }

    /**
     * Retrieves the most relevant priority content based on the given parameters.
     *
     * @param liveness The current time.
     * @param bubbles Glance IDs passed to the id filter when not null.
     * @param excluded Glance IDs passed to the excluded filter.
     * @param glanceType Type of glance to filter content; type 5 is treated as sponsored.
     * @param storeFilter The filter applied to the query.
     * @param baseRefreshFrequency Optional interval in minutes passed to `isContentShown` for sponsored content.
     * @param bidiLanguage For sponsored content, whether only glances that skip the slumber check are selected.
     * @return The priority `GlanceEntity`, or `null` if none found.
     */
    fun getPriorityContent(
        liveness: RelativeTime,
        bubbles: List<String>?,
        excluded: List<String>?,
        glanceType: Int,
        storeFilter: StoreFilter,
        baseRefreshFrequency: Long?,
        bidiLanguage: Boolean,
    ): GlanceEntity? {
        try {
            Log.d(logTag, "getPriorityContent")
            val now: Long = liveness.toLongValue()
            val queryBuilder = SimpleQueryBuilder()
            queryBuilder.select(arrayOf("*"), true)

            bubbles?.let {
                queryBuilder.startGroup()
                queryBuilder.endGroup()
                QueryUtils.addIdFilter(queryBuilder, it)
            }

            QueryUtils.addExcludedFilter(queryBuilder, excluded)

            QueryUtils.addSponsoredFilter(storeFilter, queryBuilder)
            queryBuilder.orderBy("PRIORITY", asc = false)
            queryBuilder.orderBy("SCORE_LOCK_SCREEN", asc = false)
            queryBuilder.orderBy("START_TIME", asc = false)
            queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(false))
            // This path takes only priority rows that have never been rendered (PRIORITY > 0 and
            // LAST_RENDERED_AT <= 0). getGlanceEntity requires "(LAST_RENDERED_AT > 0 OR PRIORITY
            // <= 0)", which is the exact opposite for non-null values. So each glance is offered
            // by one path at a time: here until its first render, and through the non-priority
            // path after that.
            queryBuilder.where("PRIORITY > 0", args = arrayOf())
            queryBuilder.where("LAST_RENDERED_AT <= 0", args = arrayOf())
            queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(glanceType))
            queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
            QueryUtils.addRenderCapFilter(queryBuilder, 1)
            QueryUtils.addNetworkFilter(storeFilter, queryBuilder)
            queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
            queryBuilder.where("END_TIME > ?", args = arrayOf(now))
            QueryUtils.addSorting(queryBuilder)

            val isSponsored = glanceType == 5
            // For non-sponsored content the first row is returned as is, so one row is enough
            // unless time targeting may remove it. Sponsored rows still have to pass the bubble
            // and isContentShown checks below, so all of them are fetched.
            if (!isSponsored && !featureRegistry.featureTimeTargetedCampaignEnabled.isEnabled ) {
                queryBuilder.limit(1)
            }

            // For sponsored content, bidiLanguage = true limits the query to rows with
            // SKIP_SLUMBER_CHECK set. For other glance types the flag has no effect.
            if (isSponsored && bidiLanguage) {
                queryBuilder.where("SKIP_SLUMBER_CHECK = ?", args = arrayOf(true))
            }

            val result = ArrayList<GlanceEntity>()
            val queryResult: List<GlanceEntity> = glanceEntityDao.getGlancesByQuery(queryBuilder.build())
            result.addAll(queryResult)
            // Bubble completeness is judged with the same excluded ids and store filter as the
            // candidate query. An excluded story therefore also makes its bubble incomplete.
            val eligibleSponsoredBubbles: Set<String>? = if (isSponsored)
                getAllEligibleSponsoredBubbles(excluded, storeFilter)
            else null

            val finalResult = with(GlanceTimeTargetingHelper) { result.filterByTimeTargeting(timeTargetingEnabled) }
            for (entity in finalResult) {
                // Sponsored candidates are tried in query order until one has a complete bubble
                // and may be shown. Non-sponsored candidates return the first row that survives
                // time targeting.
                if(isSponsored) {
                    if(eligibleSponsoredBubbles != null
                        && eligibleSponsoredBubbles.contains(entity.glanceContent.bubbleId)
                        && mayBeCheckValidityIfGamPgGlance(entity.glanceContent, baseRefreshFrequency)) {
                        Log.d(logTag, "getSponsoredPriorityContent $entity")
                        return entity
                    }
                } else {
                    Log.d(logTag, "getPriorityContent $entity")
                    return entity
                }
            }
            return null

        } catch (e: Exception) {
            Logger.error(e, "Exception in getPriorityContent")
        }

        return null
    }

    /**
     * Updates the `lastRenderedAtBinge` field for a given Glance entity and increments its render count.
     * If daily or weekly render caps are set, updates their respective render counts.
     *
     * Uses a synchronized block to ensure thread safety during the update process.
     *
     * @param lastRenderedAtBinge The timestamp to record as the last rendered time.
     * @param glanceId The unique identifier of the Glance entity to update.
     */
    override fun updateLastRenderedAtBinge(lastRenderedAtBinge: Long, glanceId: String) {
        try {
            synchronized(this) {
                Log.d(logTag, "updateLastRenderedAtBinge for glanceId $glanceId")
                val entity: GlanceEntity? = glanceEntityDao.getGlanceEntity(glanceId)
                if (entity != null) {
                    entity.lastRenderedAt = lastRenderedAtBinge
                    entity.lastRenderedAtBinge = lastRenderedAtBinge
                    entity.renderCount = (entity.renderCount ?: 0) + 1

                    entity.dailyRenderCap?.let {
                        incrementDailyRenderCount(entity, lastRenderedAtBinge)
                    }

                    entity.weeklyRenderCap?.let {
                        incrementWeeklyRenderCount(entity, lastRenderedAtBinge)
                    }
                    glanceEntityDao.insertGlance(entity)
                }
            }
        } catch (e: Exception) {
            // The failure event is reported before the local log.
            logDbQueryFailure("updateLastRenderedAtBinge", e)
            Logger.error(e, "Exception in updateLastRenderedAtBinge for id : %s", glanceId)
        }
    }

    override fun getFallbackGlanceCount(): Int =
        glanceEntityDao.getGlanceIdsByQuery(SimpleSQLiteQuery("SELECT GLANCE_ID FROM GLANCE_ENTITY WHERE IS_FALLBACK = 1")).size

    override fun getAllGlances(): List<GlanceContent> =
        glanceEntityDao.getGlancesByQueryList(SimpleSQLiteQuery("SELECT * FROM GLANCE_ENTITY")).map { it.glanceContent }

    /** The stored glances that carry a GAM PG ad unit. */
    override fun getAllGamPgGlances(): List<GlanceContent> = getAllGlances().filter { it.gamPgAdUnitId != null }

    override fun removeGlancesByImageId(imageId: String) = glanceEntityDao.deleteByImageId(imageId)

    /** The glances stored while the user was on the given network type. */
    override fun getGlancesByNetworkType(networkType: Int): List<GlanceContent> =
        glanceEntityDao.getGlancesByQueryList(SimpleSQLiteQuery("SELECT * FROM GLANCE_ENTITY WHERE USER_NETWORK_TYPE = ?", arrayOf(networkType)))
            .map { it.glanceContent }

    /** Stored glances that no category maps to, so that no category serves them. */
    override fun getRogueGlances(): List<String> = glanceEntityDao.getGlanceIdsByQuery(SimpleSQLiteQuery(
        "SELECT GLANCE_ID FROM GLANCE_ENTITY WHERE GLANCE_ID NOT IN (SELECT glanceId FROM GLANCE_CATEGORY_MAPPING)"))

    /** Renders left before the glance's daily or weekly cap; Int.MAX_VALUE without caps, 0 for an unknown glance. */
    override fun getRemainingRenderCount(glanceId: String): Int {
        val entity = glanceEntityDao.getGlanceEntity(glanceId) ?: return 0
        val daily = entity.dailyRenderCap?.let { it - (entity.dailyRenderCount ?: 0) } ?: Int.MAX_VALUE
        val weekly = entity.weeklyRenderCap?.let { it - (entity.weeklyRenderCount ?: 0) } ?: Int.MAX_VALUE
        return minOf(daily, weekly).coerceAtLeast(0)
    }

    /** The glances that have not ended yet. */
    override fun getAllValidEntries(): List<GlanceEntity> = glanceEntityDao.getGlancesByQueryList(SimpleSQLiteQuery(
        "SELECT * FROM GLANCE_ENTITY WHERE END_TIME > ?", arrayOf(RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue())))

    /** Live glances whose assets are downloaded, and how many of them were rendered at least once. */
    override fun getDownloadedAndServedGlancesCount(relativeNow: RelativeTime): Pair<Int, Int> {
        val now = relativeNow.toLongValue()
        val downloaded = glanceEntityDao.getGlancesByQueryList(SimpleSQLiteQuery(
            "SELECT * FROM GLANCE_ENTITY WHERE DOWNLOAD_STATE = ? AND START_TIME <= ? AND END_TIME > ?", arrayOf(4, now, now)))
        return Pair(downloaded.size, downloaded.count { it.renderCount > 0 })
    }

    /** Stories (type 2) live at [now] whose assets are downloaded. */
    private fun liveDownloadedStoriesQuery(now: Long) = SimpleQueryBuilder().apply {
        select(arrayOf("*"), null)
        where("GLANCE_TYPE = ?", args = arrayOf(2))
        where("START_TIME <= ?", args = arrayOf(now))
        where("END_TIME > ?", args = arrayOf(now))
        where("DOWNLOAD_STATE = ?", args = arrayOf(4))
    }

    /** Live downloaded stories in the given categories and languages, and how many of them were never rendered. */
    override fun getAvailableGlancesCount(categoryIds: List<String>, languageIds: List<String>, relativeNow: RelativeTime): Pair<Int, Int> {
        val now = relativeNow.toLongValue()
        val queryBuilder = liveDownloadedStoriesQuery(now)
        QueryUtils.addCategoryFilter(queryBuilder, categoryIds)
        QueryUtils.addFlagFilter(queryBuilder, languageIds)
        val available = glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
        return Pair(available.size, available.count { (it.lastRenderedAt ?: 0L) <= 0L })
    }

    /**
     * Up to [count] live downloaded stories for the lock screen, in the given categories and languages, ranked as
     * the store ranks; glances rendered [storiesThreshold] times or more are left out when a threshold is given.
     */
    override fun getLockscreenGlancesSet(
        relativeNow: RelativeTime, fallback: Boolean, categoryIds: List<String>, languageIds: List<String>,
        storiesThreshold: Int, storeFilter: StoreFilter, count: Int
    ): List<GlanceContent> {
        val queryBuilder = rankedStoriesQuery(relativeNow.toLongValue(), fallback, storiesThreshold, categoryIds, languageIds) {
            QueryUtils.addNetworkFilter(storeFilter, it)
        }
        queryBuilder.limit(count)
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build()).map { it.glanceContent }
    }

    /**
     * Live downloaded stories, fallback or not as asked, in the given categories and languages, on the network
     * [networkFilter] lets through, rendered under [threshold] times (when one is given), ranked as the store ranks.
     */
    private fun rankedStoriesQuery(
        now: Long, fallback: Boolean, threshold: Int, categoryIds: List<String>, languageIds: List<String>,
        networkFilter: (SimpleQueryBuilder) -> Unit
    ) = liveDownloadedStoriesQuery(now).apply {
        where("IS_FALLBACK = ?", args = arrayOf(fallback))
        if (threshold > 0) where("RENDER_COUNT < ?", args = arrayOf(threshold))
        QueryUtils.addCategoryFilter(this, categoryIds)
        QueryUtils.addFlagFilter(this, languageIds)
        networkFilter(this)
        QueryUtils.addRenderCapFilter(this, 1)
        QueryUtils.addSorting(this)
    }

    /** Live downloaded stories, fallback or not, that were never rendered. */
    override fun fetchNotSeenContentCount(relativeNow: RelativeTime, fallback: Boolean): Int {
        val now = relativeNow.toLongValue()
        return glanceEntityDao.getGlanceIdsByQuery(SimpleSQLiteQuery(
            "SELECT GLANCE_ID FROM GLANCE_ENTITY WHERE GLANCE_TYPE = ? AND IFNULL(LAST_RENDERED_AT, 0) <= 0 AND START_TIME <= ? " +
                "AND END_TIME > ? AND DOWNLOAD_STATE = ? AND IS_FALLBACK = ?", arrayOf(2, now, now, 4, fallback))).size
    }

    /** Sets the glance's download state to [downloadState]. */
    override fun forceUpdateDownloadState(downloadState: Int, glanceId: String) = glanceEntityDao.updateDownloadState(downloadState, glanceId)

    /** Glances in the given categories, languages, download states and types, received on the network type, ranked. */
    override fun getGlanceEntriesByCategoriesAndLanguages(
        categoryIds: List<String>, languageIds: List<String>, downloadStates: List<Int>, glanceTypes: List<Int>, networkType: Int
    ): List<GlanceEntity> {
        val queryBuilder = SimpleQueryBuilder()
        queryBuilder.select(arrayOf("*"), null)
        queryBuilder.where("DOWNLOAD_STATE IN (${downloadStates.joinToString(",") { "?" }})", args = downloadStates.toTypedArray())
        queryBuilder.where("GLANCE_TYPE IN (${glanceTypes.joinToString(",") { "?" }})", args = glanceTypes.toTypedArray())
        QueryUtils.addCategoryFilter(queryBuilder, categoryIds)
        QueryUtils.addFlagFilter(queryBuilder, languageIds)
        QueryUtils.addNetworkType(queryBuilder, networkType)
        QueryUtils.addSorting(queryBuilder)
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
    }

    /** The stored glances the user liked, the latest like first. */
    override fun getLikedGlances(): List<GlanceContent> = glanceEntityDao.getGlancesByQueryList(SimpleSQLiteQuery(
        "SELECT GLANCE_ENTITY.* FROM GLANCE_ENTITY JOIN LIKED_GLANCE_ENTITY ON LIKED_GLANCE_ENTITY.GLANCE_ID = GLANCE_ENTITY.GLANCE_ID " +
            "ORDER BY LIKED_GLANCE_ENTITY.LAST_LIKED_TIME DESC")).map { it.glanceContent }

    /** How many glances were liked at or after [timestamp]. */
    override fun getLikedGlancesCountSince(timestamp: Long): Int = glanceEntityDao.getGlanceIdsByQuery(
        SimpleSQLiteQuery("SELECT GLANCE_ID FROM LIKED_GLANCE_ENTITY WHERE LAST_LIKED_TIME >= ?", arrayOf(timestamp))).size

    /** Glances not ended and not downloaded yet, ranked: up to [storiesCount] stories and [wallpapersCount] wallpapers. */
    override fun getPendingDataDownloadableGlances(storiesCount: Int, wallpapersCount: Int): List<GlanceEntity> {
        val now = System.currentTimeMillis()
        fun pending(glanceType: Int, count: Int) = glanceEntityDao.getGlancesByQueryList(SimpleQueryBuilder().apply {
            select(arrayOf("*"), null)
            where("GLANCE_TYPE = ?", args = arrayOf(glanceType))
            where("END_TIME > ?", args = arrayOf(now))
            where("IFNULL(DOWNLOAD_STATE, -1) <> ?", args = arrayOf(4))
            QueryUtils.addSorting(this)
            limit(count)
        }.build())
        return pending(2, storiesCount) + pending(1, wallpapersCount)
    }

    /** Live glances of [glanceType] whose download is still pending, ranked, up to [count]. */
    override fun getPendingGlancesForRefresh(relativeNow: RelativeTime, glanceType: Int, count: Int): List<GlanceEntity> {
        val now = relativeNow.toLongValue()
        val queryBuilder = SimpleQueryBuilder()
        queryBuilder.select(arrayOf("*"), null)
        queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(glanceType))
        queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
        queryBuilder.where("END_TIME > ?", args = arrayOf(now))
        queryBuilder.where("IFNULL(DOWNLOAD_STATE, -1) <> ?", args = arrayOf(4))
        QueryUtils.addSorting(queryBuilder)
        queryBuilder.limit(count)
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build())
    }

    /** Downloaded glances of the given types already rendered, the last rendered first, up to [number]. */
    override fun getPreviousGlances(
        number: Int, networkType: Int, glanceTypes: List<Int>, excludedGlanceIds: List<String>, useFallback: Boolean
    ): List<GlanceContent> {
        val now = System.currentTimeMillis()
        val queryBuilder = SimpleQueryBuilder()
        queryBuilder.select(arrayOf("*"), null)
        queryBuilder.where("GLANCE_TYPE IN (${glanceTypes.joinToString(",") { "?" }})", args = glanceTypes.toTypedArray())
        queryBuilder.where("IFNULL(LAST_RENDERED_AT, 0) > 0", args = arrayOf())
        queryBuilder.where("END_TIME > ?", args = arrayOf(now))
        queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
        queryBuilder.where("IS_FALLBACK = ?", args = arrayOf(useFallback))
        QueryUtils.addExcludedFilter(queryBuilder, excludedGlanceIds)
        QueryUtils.addNetworkType(queryBuilder, networkType)
        queryBuilder.orderBy("LAST_RENDERED_AT", asc = false)
        queryBuilder.limit(number)
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build()).map { it.glanceContent }
    }

    /** Live downloaded stories for binge in the given categories and languages, rendered under [threshold] times, ranked. */
    override fun getStoryGlancesForBinge(
        categoryIds: List<String>, languageIds: List<String>, useFallback: Boolean, threshold: Int, networkType: Int
    ): List<GlanceContent> {
        val queryBuilder = rankedStoriesQuery(System.currentTimeMillis(), useFallback, threshold, categoryIds, languageIds) {
            QueryUtils.addNetworkType(it, networkType)
        }
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build()).map { it.glanceContent }
    }

    /** Live downloaded sponsored glances in the given languages, received on the network type, ranked. */
    override fun getSponsoredGlancesForBinge(networkType: Int, languageIds: List<String>): List<GlanceContent> {
        val now = System.currentTimeMillis()
        val queryBuilder = SimpleQueryBuilder()
        queryBuilder.select(arrayOf("*"), null)
        queryBuilder.where("GLANCE_TYPE = ?", args = arrayOf(5))
        queryBuilder.where("START_TIME <= ?", args = arrayOf(now))
        queryBuilder.where("END_TIME > ?", args = arrayOf(now))
        queryBuilder.where("DOWNLOAD_STATE = ?", args = arrayOf(4))
        QueryUtils.addFlagFilter(queryBuilder, languageIds)
        QueryUtils.addNetworkType(queryBuilder, networkType)
        QueryUtils.addSorting(queryBuilder)
        return glanceEntityDao.getGlancesByQueryList(queryBuilder.build()).map { it.glanceContent }
    }
}
