/*
 * Implements the language DAO with hand-written SQL. Reads go through a SELECT * helper whose rows
 * are mapped by read, and writes either run single UPDATE statements or go through Room adapters
 * inside a transaction. COLUMNS fixes one column order shared by the insert statement, the update
 * statement and values, so all three must change together. CREATE_TABLE is the matching schema,
 * keyed on languageId.
 */
package glance.internal.content.sdk.store.room.language.dao

import android.database.Cursor
import android.net.Uri
import androidx.room.EntityDeletionOrUpdateAdapter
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
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity

class GlanceLanguageDao_Impl(private val database: RoomDatabase) : GlanceLanguageDao {

    /**
     * INSERT OR ABORT fails when the languageId is already present, since it is the primary key.
     * The 11 placeholders match the 11 names in COLUMNS.
     */
    private val insertAdapter = object : EntityInsertionAdapter<GlanceLanguageEntity>(database) {
        override fun createQuery() = "INSERT OR ABORT INTO `GLANCE_LANGUAGE` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: GlanceLanguageEntity) =
            statement.bindAll(values(entity))
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<GlanceLanguageEntity>(database) {
        // Builds "languageId = ?, name = ?, ..." for all 11 columns, so the key is written again
        // too. languageId is then bound a second time, as the 12th argument, for the WHERE.
        override fun createQuery() = "UPDATE OR ABORT `GLANCE_LANGUAGE` SET " +
            COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `languageId` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: GlanceLanguageEntity) =
            statement.bindAll(values(entity) + entity.languageId)
    }

    /**
     * With an empty where, the text ends in a space after the table name, which SQLite accepts.
     */
    private fun query(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM GLANCE_LANGUAGE $where", *args) { read(it) }

    override fun getAll() = query("")
    override fun getAllActive() = query("WHERE isActive = 1")
    /**
     * languageId is the primary key, so at most one row comes back; firstOrNull gives null when
     * there is none.
     */
    override fun getByLanguageId(languageId: String) = query("WHERE languageId = ?", languageId).firstOrNull()
    override fun getByIds(ids: List<String>, isActive: Boolean) =
        query("WHERE languageId IN (?*) AND isActive = ?", ids, isActive)
    /**
     * downloadId is not unique in the schema, so when several rows share it, only the first one
     * returned is used.
     */
    override fun getByDownloadId(downloadId: Long) = query("WHERE downloadId = ?", downloadId).firstOrNull()
    override fun getByDownloadState(downloadState: Int) = query("WHERE downloadState = ?", downloadState)
    override fun getFailedForDownloadRetry(maxRetries: Int) =
        query("WHERE downloadState = 3 AND downloadAttemptCount < ?", maxRetries)
    override fun getDefaultLanguageById(languageId: String) =
        query("WHERE languageId = ? AND defaultSubscribed = 1", languageId).firstOrNull()
    override fun getLanguagesSubscribedByUser(subscribed: Int) = query("WHERE userSubscribed = ?", subscribed)

    /**
     * The user's choice wins over the default. userSubscribed 0 with defaultSubscribed 1 is left
     * out, userSubscribed NULL with defaultSubscribed 1 is included, and inactive rows are never
     * included.
     */
    override fun getSubscribedLanguageIds() = database.queryList(
        "SELECT languageId FROM GLANCE_LANGUAGE WHERE isActive = 1 AND " +
            "(userSubscribed = 1 OR (userSubscribed IS NULL AND defaultSubscribed = 1))"
    ) { it.getString(0) }

    /**
     * The SELECT yields 1 or 0 per row; when no row matches, the list is empty and the result is
     * null.
     */
    override fun isNewLanguage(languageId: String) = database.queryList(
        "SELECT userSubscribed IS NULL FROM GLANCE_LANGUAGE WHERE languageId = ?", languageId
    ) { it.getInt(0) != 0 }.firstOrNull()

    /**
     * The adapter call runs inside inTransaction, so a failing insert leaves nothing behind.
     */
    override fun insert(entity: GlanceLanguageEntity) = inTransaction { insertAdapter.insert(entity) }
    override fun update(entity: GlanceLanguageEntity) = inTransaction { updateAdapter.handle(entity) }
    override fun deleteAll() { database.execute("DELETE FROM GLANCE_LANGUAGE") }

    override fun updateSubscription(languageId: String, time: Long, subscribe: Boolean) {
        database.execute("UPDATE GLANCE_LANGUAGE SET userSubscribed = ?, lastUpdated = ? WHERE languageId = ?", subscribe, time, languageId)
    }
    /**
     * The only update here that leaves lastUpdated unchanged.
     */
    override fun updateActiveState(languageId: String, isActive: Boolean) {
        database.execute("UPDATE GLANCE_LANGUAGE SET isActive = ? WHERE languageId = ?", isActive, languageId)
    }
    override fun updateDownloadId(time: Long, downloadId: Long, languageId: String) {
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadId = ?, lastUpdated = ? WHERE languageId = ?", downloadId, time, languageId)
    }
    override fun updateDownloadState(downloadState: Int, time: Long, languageId: String) {
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadState = ?, lastUpdated = ? WHERE languageId = ?", downloadState, time, languageId)
    }
    override fun updateDownloadedUri(languageId: String, uri: Uri, time: Long) {
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadedUri = ?, lastUpdated = ? WHERE languageId = ?", uri, time, languageId)
    }
    override fun removeDownloadId(time: Long, languageId: String) {
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadId = NULL, lastUpdated = ? WHERE languageId = ?", time, languageId)
    }
    override fun resetDownloadRetryCount(time: Long, languageId: String) {
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadAttemptCount = 0, lastUpdated = ? WHERE languageId = ?", time, languageId)
    }
    override fun incrementDownloadAttemptCount(time: Long, languageId: String) {
        // The count is raised inside SQL, so it is never read into memory and written back.
        database.execute("UPDATE GLANCE_LANGUAGE SET downloadAttemptCount = downloadAttemptCount + 1, lastUpdated = ? WHERE languageId = ?", time, languageId)
    }

    private inline fun inTransaction(block: () -> Unit) {
        // Room's check, which fails fast when this blocking call is made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        const val COLUMNS = "languageId,name,isActive,userSubscribed,defaultSubscribed,subscriptionModifiable," +
            "downloadId,downloadState,downloadedUri,downloadAttemptCount,lastUpdated"

        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `GLANCE_LANGUAGE` (`languageId` TEXT NOT NULL, " +
            "`name` TEXT, `isActive` INTEGER NOT NULL, `userSubscribed` INTEGER, `defaultSubscribed` INTEGER, " +
            "`subscriptionModifiable` INTEGER NOT NULL, `downloadId` INTEGER, `downloadState` INTEGER NOT NULL, " +
            "`downloadedUri` TEXT, `downloadAttemptCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, " +
            "PRIMARY KEY(`languageId`))"

        private fun values(e: GlanceLanguageEntity) = listOf<Any?>(
            e.languageId, e.name, e.isActive, e.userSubscribed, e.defaultSubscribed, e.subscriptionModifiable,
            e.downloadId, e.downloadState, e.downloadedUri, e.downloadAttemptCount, e.lastUpdated
        )

        /**
         * Nulls map to defaults: a null isActive reads as false, a null subscriptionModifiable as
         * true, and null counts, state or lastUpdated as 0. languageId is NOT NULL in the schema,
         * so the !! holds for rows of this table.
         */
        private fun read(c: Cursor) = GlanceLanguageEntity(
            c.string("languageId")!!, c.string("name"), c.bool("isActive") == true, c.bool("userSubscribed"),
            c.bool("defaultSubscribed"), c.bool("subscriptionModifiable") != false, c.long("downloadId"),
            c.int("downloadState") ?: 0, c.string("downloadedUri"), c.int("downloadAttemptCount") ?: 0,
            c.long("lastUpdated") ?: 0L
        )
    }
}
