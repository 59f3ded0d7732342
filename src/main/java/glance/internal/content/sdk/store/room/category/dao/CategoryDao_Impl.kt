/*
 * Implements the category DAO by hand over GLANCE_CATEGORY. Most reads go through a private query
 * helper that appends a clause to SELECT * and maps each row with read. The full upsert uses an
 * EntityInsertionAdapter binding values in COLUMNS order. Every single-column update runs through
 * execute and also stamps lastUpdated with the current time. Several lookups reuse
 * getCategoryEntityById, and list conversions to GlanceCategory drop entities whose conversion
 * gives null. The suspend functions do blocking database work on whatever thread the calling
 * coroutine runs on.
 */
package glance.internal.content.sdk.store.room.category.dao

import android.database.Cursor
import android.net.Uri
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import glance.internal.content.sdk.store.bindAll
import glance.internal.content.sdk.store.bool
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.int
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string
import glance.internal.content.sdk.store.room.category.entity.CategoryEntity
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

class CategoryDao_Impl(private val database: RoomDatabase) : CategoryDao {

    /**
     * The 14 placeholders must match the 14 names in COLUMNS and the 14 values from values().
     * INSERT OR REPLACE keyed on categoryId rewrites the whole row, so a null field in the entity
     * overwrites what was stored.
     */
    private val upsertAdapter = object : EntityInsertionAdapter<GlanceCategoryEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `GLANCE_CATEGORY` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: GlanceCategoryEntity) =
            statement.bindAll(values(entity))
    }

    /**
     * where is pasted into the SQL text as is, so callers pass fixed clauses and put values in
     * args, with (?*) for a list. query("") returns every row.
     */
    private fun query(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM GLANCE_CATEGORY $where", *args) { read(it) }

    private fun now() = System.currentTimeMillis()

    /**
     * Yields one result per matching mapping row of that glance. A null isActive reads as false,
     * while isFeatured stays nullable.
     */
    override fun getCategories(glanceId: String) = database.queryList(
        "SELECT c.categoryId, c.displayName, c.isActive, c.parentId, c.isFeatured FROM GLANCE_CATEGORY c " +
            "INNER JOIN GLANCE_CATEGORY_MAPPING m ON m.categoryId = c.categoryId WHERE m.glanceId = ?", glanceId
    ) { CategoryEntity(it.string("categoryId")!!, it.string("displayName"), it.bool("isActive") == true, it.string("parentId"), it.bool("isFeatured")) }

    override suspend fun insertOrUpdate(entity: GlanceCategoryEntity) {
        // Mutates the caller's entity, so the caller sees the stamped time after the call.
        entity.lastUpdated = now()
        database.assertNotSuspendingTransaction()
        // Wraps the adapter insert in a transaction that is rolled back if the insert throws.
        database.beginTransaction()
        try {
            upsertAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getAll() = query("")
    override suspend fun exists(categoryId: String) = getCategoryEntityById(categoryId) != null
    override suspend fun deleteAll() { database.execute("DELETE FROM GLANCE_CATEGORY") }
    override suspend fun deleteCategory(categoryId: String) {
        database.execute("DELETE FROM GLANCE_CATEGORY WHERE categoryId = ?", categoryId)
    }
    override suspend fun getCategoriesByIds(categoryIds: List<String>) =
        query("WHERE categoryId IN (?*)", categoryIds).mapNotNull { it.toGlanceCategory() }
    override suspend fun getCategoryById(id: String) = getCategoryEntityById(id)?.toGlanceCategory()
    override suspend fun getCategoryEntityById(id: String) = query("WHERE categoryId = ?", id).firstOrNull()
    override suspend fun getEntityForDownloadId(downloadId: Long) = query("WHERE downloadId = ?", downloadId).firstOrNull()
    override suspend fun getEntriesByState(downloadState: Int) = query("WHERE downloadState = ?", downloadState)
    /**
     * State 3 is compared literally. With maxRetries 3, rows in that state with 0, 1 or 2 attempts
     * are returned and a row with 3 is not.
     */
    override suspend fun getFailedEntriesForDownloadRetry(maxRetries: Int) =
        query("WHERE downloadState = 3 AND downloadAttemptCount < ?", maxRetries)
    override suspend fun getAllActiveCategories() = getAllActiveCategoryEntries().mapNotNull { it.toGlanceCategory() }
    override suspend fun getAllActiveCategoryEntries() = query("WHERE isActive = 1")
    override suspend fun getCategoriesByLanguage(languageId: String) =
        query("WHERE languageId = ? AND isActive = 1", languageId).mapNotNull { it.toGlanceCategory() }
    override suspend fun getLanguageIdForCategory(categoryId: String) = getCategoryEntityById(categoryId)?.languageId
    /**
     * A category counts when it is active and either the user opted in, or the user never chose
     * (NULL) and it is subscribed by default. With userSubscribed 0 and defaultSubscribed 1 it is
     * left out, because an explicit opt-out beats the default.
     */
    override suspend fun getSubscribedCategoryIds() = database.queryList(
        "SELECT categoryId FROM GLANCE_CATEGORY WHERE isActive = 1 AND " +
            "(userSubscribed = 1 OR (userSubscribed IS NULL AND defaultSubscribed = 1))"
    ) { it.getString(0) }
    override suspend fun isAnyCategorySubscribedByUser() = query("WHERE userSubscribed = 1").isNotEmpty()
    /**
     * Applies the same rule as getSubscribedCategoryIds in Kotlin; a missing or inactive category
     * gives false.
     */
    override suspend fun isCategorySubscribed(categoryId: String) =
        getCategoryEntityById(categoryId)?.let { it.isActive && (it.userSubscribed ?: (it.defaultSubscribed == true)) } == true
    /**
     * LIMIT 1 reads at most one row to decide emptiness.
     */
    override suspend fun isEmpty() = query("LIMIT 1").isEmpty()

    override suspend fun updateCategorySubscription(categoryId: String, subscribe: Boolean): Boolean {
        val entity = getCategoryEntityById(categoryId) ?: return false
        // Returns false without writing when the category is missing, inactive or already in the
        // wanted state. Example: userSubscribed null and defaultSubscribed true make the effective
        // value true, so subscribe=true returns false, while subscribe=false stores an explicit 0
        // and returns true.
        if (!entity.isActive || (entity.userSubscribed ?: (entity.defaultSubscribed == true)) == subscribe) return false
        database.execute("UPDATE GLANCE_CATEGORY SET userSubscribed = ?, lastUpdated = ? WHERE categoryId = ?", subscribe, now(), categoryId)
        return true
    }
    override suspend fun updateActiveState(categoryId: String, isActive: Boolean) {
        database.execute("UPDATE GLANCE_CATEGORY SET isActive = ?, lastUpdated = ? WHERE categoryId = ?", isActive, now(), categoryId)
    }
    override suspend fun updateDownloadId(downloadId: Long, categoryId: String) {
        database.execute("UPDATE GLANCE_CATEGORY SET downloadId = ?, lastUpdated = ? WHERE categoryId = ?", downloadId, now(), categoryId)
    }
    override suspend fun updateDownloadState(downloadState: Int, categoryId: String) {
        database.execute("UPDATE GLANCE_CATEGORY SET downloadState = ?, lastUpdated = ? WHERE categoryId = ?", downloadState, now(), categoryId)
    }
    override suspend fun updateDownloadedUri(uri: Uri, categoryId: String) {
        // The Uri binds as its toString form through bindAll.
        database.execute("UPDATE GLANCE_CATEGORY SET downloadedUri = ?, lastUpdated = ? WHERE categoryId = ?", uri, now(), categoryId)
    }
    override suspend fun removeDownloadId(categoryId: String) {
        // Writes NULL in the SQL itself rather than through a bound parameter.
        database.execute("UPDATE GLANCE_CATEGORY SET downloadId = NULL, lastUpdated = ? WHERE categoryId = ?", now(), categoryId)
    }
    override suspend fun resetDownloadRetryCount(categoryId: String) {
        database.execute("UPDATE GLANCE_CATEGORY SET downloadAttemptCount = 0, lastUpdated = ? WHERE categoryId = ?", now(), categoryId)
    }
    override suspend fun incrementDownloadAttemptCount(categoryId: String) {
        // Increments inside SQL, so no read is needed; an unknown categoryId changes no row.
        database.execute("UPDATE GLANCE_CATEGORY SET downloadAttemptCount = downloadAttemptCount + 1, lastUpdated = ? WHERE categoryId = ?", now(), categoryId)
    }

    companion object {
        /**
         * Shared by the insert statement and values(); reordering one without the other binds
         * values to the wrong columns.
         */
        const val COLUMNS = "categoryId,displayName,languageId,isActive,userSubscribed,defaultSubscribed," +
            "subscriptionModifiable,parentId,isFeatured,downloadId,downloadState,downloadedUri,downloadAttemptCount,lastUpdated"

        /**
         * userSubscribed is nullable so that "never chose" stays distinct from an explicit 0,
         * which the subscription checks depend on.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `GLANCE_CATEGORY` (`categoryId` TEXT NOT NULL, " +
            "`displayName` TEXT, `languageId` TEXT, `isActive` INTEGER NOT NULL, `userSubscribed` INTEGER, " +
            "`defaultSubscribed` INTEGER, `subscriptionModifiable` INTEGER NOT NULL, `parentId` TEXT, `isFeatured` INTEGER, " +
            "`downloadId` INTEGER, `downloadState` INTEGER NOT NULL, `downloadedUri` TEXT, " +
            "`downloadAttemptCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))"

        /**
         * Booleans bind as 1 or 0, and null optionals as NULL, through bindAll.
         */
        private fun values(e: GlanceCategoryEntity) = listOf<Any?>(
            e.categoryId, e.displayName, e.languageId, e.isActive, e.userSubscribed, e.defaultSubscribed,
            e.subscriptionModifiable, e.parentId, e.isFeatured, e.downloadId, e.downloadState, e.downloadedUri,
            e.downloadAttemptCount, e.lastUpdated
        )

        /**
         * Fills defaults where the entity needs a value: a null isActive gives false,
         * subscriptionModifiable gives true, downloadState and downloadAttemptCount give 0, and
         * lastUpdated gives 0. A null categoryId throws.
         */
        private fun read(c: Cursor) = GlanceCategoryEntity(
            c.string("categoryId")!!, c.string("displayName"), c.string("languageId"), c.bool("isActive") == true,
            c.bool("userSubscribed"), c.bool("defaultSubscribed"), c.bool("subscriptionModifiable") != false,
            c.string("parentId"), c.bool("isFeatured"), c.long("downloadId"), c.int("downloadState") ?: 0,
            c.string("downloadedUri"), c.int("downloadAttemptCount") ?: 0, c.long("lastUpdated") ?: 0L
        )
    }
}
