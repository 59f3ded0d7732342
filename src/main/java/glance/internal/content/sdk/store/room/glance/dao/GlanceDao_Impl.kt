/*
 * Maps GlanceEntity objects to and from GLANCE_ENTITY rows with Gson. values flattens an entity in
 * COLUMNS order for writes, and read rebuilds one from a cursor. entities, ids and count prefix a
 * SELECT to a WHERE clause, while raw runs queries the caller builds. COLUMNS leaves out the GAM
 * PG columns, so only their own methods and statements read or write them.
 */
package glance.internal.content.sdk.store.room.glance.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.Gson
import glance.content.sdk.model.GamPgAdResponse
import glance.content.sdk.model.GlanceContent
import glance.internal.content.sdk.model.GlanceDetailedInfo
import glance.internal.content.sdk.store.bool
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.float
import glance.internal.content.sdk.store.int
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

/**
 * Hand-written Room implementation of GlanceDao over GLANCE_ENTITY. The glance content is kept as
 * JSON, in the GLANCE blob and the GLANCE_CONTENT text. Glance type 2 is a story, 5 a sponsored glance.
 */
class GlanceDao_Impl(private val database: RoomDatabase) : GlanceDao {

    private val gson = Gson()

    /**
     * The order must follow COLUMNS, giving 39 values for 39 columns. glance goes in as the UTF-8
     * bytes of its JSON, or as null, while glanceContent goes in as JSON text. Fields outside
     * COLUMNS, such as weeklySchedule or ecpm, are not written.
     */
    private fun values(e: GlanceEntity): List<Any?> = listOf(
        e.glanceId, e.glance?.let { gson.toJson(it).toByteArray() }, e.startTime, e.endTime, e.createdAt,
        e.lastRenderedAt, e.renderCount, e.downloadState, e.priority, e.imageId, e.glanceType, e.isFallback,
        e.stickinessCount, e.renderProperty, e.dailyRenderCap, e.weeklyRenderCap, e.dailyRenderCount,
        e.dayStartTime, e.weeklyRenderCount, e.weekStartTime, e.languageId, e.lastRenderedAtLockScreen,
        e.lastRenderedAtBinge, e.lastRenderedAtRewarded, e.lastRenderedAtGameSplash, e.scoreLockScreen,
        e.scoreBinge, e.adScore, gson.toJson(e.glanceContent), e.isFeatureBankWorthy, e.lastRenderedAtHighlights,
        e.firstRenderedAtHighlights, e.userNetworkType, e.receivedAt, e.isHighlightsContent, e.isChildSafe,
        e.adCoefficientBinge, e.adCoefficientLs, e.bubbleId
    )

    private fun content(c: Cursor) = gson.fromJson(c.string("GLANCE_CONTENT"), GlanceContent::class.java)

    /**
     * Columns read with !! throw when null. A null GLANCE blob gives a null glance; otherwise its
     * bytes are decoded back to JSON. The six fields not kept in columns come back as false and
     * null. bubbleId is set afterwards because it is a body property, not a constructor parameter.
     */
    private fun read(c: Cursor) = GlanceEntity(
        c.string("GLANCE_ID")!!,
        c.getColumnIndexOrThrow("GLANCE").let { if (c.isNull(it)) null else gson.fromJson(String(c.getBlob(it)), GlanceContent::class.java) },
        c.long("START_TIME")!!, c.long("END_TIME")!!, c.long("CREATED_AT")!!, c.long("LAST_RENDERED_AT"),
        c.int("RENDER_COUNT")!!, c.int("DOWNLOAD_STATE"), c.int("PRIORITY")!!, c.string("IMAGE_ID")!!,
        c.int("GLANCE_TYPE")!!, c.bool("IS_FALLBACK")!!, c.int("STICKINESS_COUNT"), c.int("RENDER_PROPERTY")!!,
        c.int("DAILY_RENDER_CAP"), c.int("WEEKLY_RENDER_CAP"), c.int("DAILY_RENDER_COUNT"), c.long("DAY_START_TIME"),
        c.int("WEEKLY_RENDER_COUNT"), c.long("WEEK_START_TIME"), c.string("LANGUAGE_ID"),
        c.long("LAST_RENDERED_AT_LOCK_SCREEN"), c.long("LAST_RENDERED_AT_BINGE"), c.long("LAST_RENDERED_AT_REWARDED"),
        c.long("LAST_RENDERED_AT_GAME_SPLASH"), c.float("SCORE_LOCK_SCREEN"), c.float("SCORE_BINGE"),
        c.float("AD_SCORE")!!, content(c), c.bool("IS_FEATURE_BANK_WORTHY"), c.long("LAST_RENDERED_AT_HIGHLIGHTS"),
        c.long("FIRST_RENDERED_AT_HIGHLIGHTS"), c.int("USER_NETWORK_TYPE")!!, c.long("RECEIVED_AT")!!,
        c.bool("IS_HIGHLIGHTS_CONTENT"), c.bool("IS_CHILD_SAFE"), c.int("AD_COEFFICIENT_BINGE"),
        c.int("AD_COEFFICIENT_LS"), false, null, null, null, null, null
    ).also { it.bubbleId = c.string("BUBBLE_ID") }

    private fun entities(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM GLANCE_ENTITY $where", *args) { read(it) }

    private fun ids(where: String, vararg args: Any?) =
        database.queryList("SELECT GLANCE_ID FROM GLANCE_ENTITY $where", *args) { it.getString(0) }

    /**
     * COUNT(*) yields one row even on an empty table, so first() always finds a value.
     */
    private fun count(where: String, vararg args: Any?) =
        database.queryList("SELECT COUNT(*) FROM GLANCE_ENTITY $where", *args) { it.getInt(0) }.first()

    /**
     * Runs a caller-built query through Room's query helper. use closes the cursor on return or on
     * an exception, and the list is presized to the cursor's row count.
     */
    private fun <T> raw(q: SupportSQLiteQuery, read: (Cursor) -> T): List<T> {
        database.assertNotSuspendingTransaction()
        query(database, q, false, null).use { c ->
            val result = ArrayList<T>(c.count)
            while (c.moveToNext()) result.add(read(c))
            return result
        }
    }

    override fun getGlanceEntity(glanceId: String): GlanceEntity? = entities("WHERE GLANCE_ID = ?", glanceId).firstOrNull()
    override fun getAllGlances(): List<String> = ids("ORDER BY RECEIVED_AT DESC")
    /**
     * read looks up GLANCE with getColumnIndexOrThrow, so a query whose projection leaves it out
     * throws IllegalArgumentException.
     */
    override fun getGlancesByQuery(query: SupportSQLiteQuery): List<GlanceEntity> = raw(query) { read(it) }
    override fun getGlancesByQueryList(query: SupportSQLiteQuery): List<GlanceEntity> = raw(query) { read(it) }
    /**
     * The query must return a non-null GLANCE_ID column.
     */
    override fun getGlanceIdsByQuery(query: SupportSQLiteQuery): List<String> = raw(query) { it.string("GLANCE_ID")!! }
    override fun getGlancesAfter(time: Long): List<String> = ids("WHERE END_TIME > ?", time)
    /**
     * Counts type 5 glances live at time, meaning started at or before it and ending after it.
     * With START_TIME 100 and END_TIME 200, a time of 150 counts the glance and a time of 200 does
     * not.
     */
    override fun countGlancesSince(time: Long): Int = count("WHERE GLANCE_TYPE = 5 AND START_TIME <= ? AND END_TIME > ?", time, time)
    /**
     * Holds the total row count and the count live at time, taken from two separate queries.
     */
    override fun getDetailedInfo(time: Long) = GlanceDetailedInfo(count(""), count("WHERE START_TIME <= ? AND END_TIME > ?", time, time))
    /**
     * Returns ids of type 2 glances whose END_TIME is at or before time.
     */
    override fun getGlancesBefore(time: Long): List<String> = ids("WHERE GLANCE_TYPE = 2 AND END_TIME <= ?", time)
    /**
     * Parses GLANCE_CONTENT of the type 5 glances live at time.
     */
    override fun getGlancesByTime(time: Long): List<GlanceContent> = database.queryList(
        "SELECT GLANCE_CONTENT FROM GLANCE_ENTITY WHERE GLANCE_TYPE = 5 AND START_TIME <= ? AND END_TIME > ?", time, time
    ) { content(it) }
    override fun getFeatureBank(limit: Int): List<GlanceEntity> =
        entities("WHERE IS_FEATURE_BANK_WORTHY = 1 ORDER BY RECEIVED_AT DESC LIMIT ?", limit)
    override fun getHighlightsFeatureBank(limit: Int): List<GlanceEntity> =
        entities("WHERE IS_FEATURE_BANK_WORTHY = 1 AND IS_HIGHLIGHTS_CONTENT = 1 ORDER BY RECEIVED_AT DESC LIMIT ?", limit)
    /**
     * Oldest RECEIVED_AT first, the reverse of getAllGlances.
     */
    override fun getGlancesUpdatedAfter(time: Long): List<String> = ids("WHERE END_TIME > ? ORDER BY RECEIVED_AT", time)
    /**
     * Returns ids of type 5 glances whose END_TIME is at or before time.
     */
    override fun getGlancesSince(time: Long): List<String> = ids("WHERE GLANCE_TYPE = 5 AND END_TIME <= ?", time)
    override fun deleteGlance(glanceId: String) { database.execute("DELETE FROM GLANCE_ENTITY WHERE GLANCE_ID = ?", glanceId) }
    override fun deleteGlancesByIds(ids: List<String>) { database.execute("DELETE FROM GLANCE_ENTITY WHERE GLANCE_ID IN (?*)", ids) }
    override fun countGlances(): Int = count("")
    /**
     * Reads only GLANCE_CONTENT; the GLANCE blob is not consulted.
     */
    override fun getGlanceContent(glanceId: String): GlanceContent? = database.queryList(
        "SELECT GLANCE_CONTENT FROM GLANCE_ENTITY WHERE GLANCE_ID = ?", glanceId
    ) { content(it) }.firstOrNull()
    /**
     * Returns null when the row is missing or its GAM_PG_AD_RESPONSE is null; otherwise parses the
     * JSON.
     */
    override fun getGamPgAdResponse(glanceId: String): GamPgAdResponse? = database.queryList(
        "SELECT GAM_PG_AD_RESPONSE FROM GLANCE_ENTITY WHERE GLANCE_ID = ?", glanceId
    ) { it.string("GAM_PG_AD_RESPONSE")?.let { json -> gson.fromJson(json, GamPgAdResponse::class.java) } }.firstOrNull()
    override fun updateGamPgAdResponse(glanceId: String, googleAdResponse: GamPgAdResponse?) {
        // A null response is bound as null. The JSON binds first and glanceId second, so the
        // statement's placeholders must come in that order.
        database.execute(UpdateGamPgAdResponseStatement(database).createQuery(), googleAdResponse?.let { gson.toJson(it) }, glanceId)
    }
    /**
     * Selects by download state: rows whose DOWNLOAD_STATE is one of downloadStates.
     */
    override fun getGlancesByIds(downloadStates: List<Int>): List<GlanceEntity> = entities("WHERE DOWNLOAD_STATE IN (?*)", downloadStates)
    override fun getStoredIds(): List<String> = ids("")
    /** Writes over a stored row in place (keeping its GAM PG columns), else adds the row. */
    override fun insertGlance(glance: GlanceEntity) {
        if (updateRow(glance) == 0) {
            // Splitting COLUMNS on commas gives 39 names and so 39 placeholders, bound from values
            // in the same order.
            database.execute("INSERT INTO `GLANCE_ENTITY` ($COLUMNS) VALUES (${COLUMNS.split(",").joinToString(",") { "?" }})", *values(glance).toTypedArray())
        }
    }
    /**
     * Only updates; when no row has this GLANCE_ID, nothing is written.
     */
    override fun updateGlance(glance: GlanceEntity) { updateRow(glance) }
    override fun updateDownloadState(downloadState: Int, glanceId: String) {
        database.execute(UpdateDownloadStateStatement(database).createQuery(), downloadState, glanceId)
    }
    /**
     * drop(1) removes GLANCE_ID from both the SET list and the values, and glanceId is appended to
     * bind the WHERE. That makes 38 SET values plus the id, 39 arguments in all. insertGlance
     * treats the result as the number of rows changed.
     */
    private fun updateRow(glance: GlanceEntity) = database.execute(
        "UPDATE `GLANCE_ENTITY` SET ${COLUMNS.split(",").drop(1).joinToString(",") { "$it = ?" }} WHERE `GLANCE_ID` = ?",
        *(values(glance).drop(1) + glance.glanceId).toTypedArray()
    )
    override fun deleteAllGlances() { database.execute(DeleteAllGlancesStatement(database).createQuery()) }
    override fun deleteByImageId(imageId: String) { database.execute(DeleteByImageIdStatement(database).createQuery(), imageId) }
    override fun getEntitiesList(): List<String> = ids("ORDER BY RECEIVED_AT")
    override fun countRecords(): Int = count("")
    /**
     * Binds timestamp first and glanceId second to the statement's SQL.
     */
    override fun updateGlanceState(timestamp: Long, glanceId: String) {
        database.execute(UpdateGamPgRequestTimestampStatement(database).createQuery(), timestamp, glanceId)
    }
    /**
     * Returns GAM_PG_LAST_REQUEST_TIMESTAMP, not an id. It returns 0 both when the row is missing
     * and when the column is null.
     */
    override fun getGlanceIdByKey(glanceId: String): Long = database.queryList(
        "SELECT GAM_PG_LAST_REQUEST_TIMESTAMP FROM GLANCE_ENTITY WHERE GLANCE_ID = ?", glanceId
    ) { it.long("GAM_PG_LAST_REQUEST_TIMESTAMP") ?: 0L }.firstOrNull() ?: 0L

    companion object {
        /**
         * GLANCE_ID must stay first, because updateRow drops the first name and the first value to
         * build its SET list. values, the insert placeholders and updateRow all follow this order.
         */
        const val COLUMNS = "`GLANCE_ID`,`GLANCE`,`START_TIME`,`END_TIME`,`CREATED_AT`,`LAST_RENDERED_AT`,`RENDER_COUNT`," +
            "`DOWNLOAD_STATE`,`PRIORITY`,`IMAGE_ID`,`GLANCE_TYPE`,`IS_FALLBACK`,`STICKINESS_COUNT`,`RENDER_PROPERTY`," +
            "`DAILY_RENDER_CAP`,`WEEKLY_RENDER_CAP`,`DAILY_RENDER_COUNT`,`DAY_START_TIME`,`WEEKLY_RENDER_COUNT`," +
            "`WEEK_START_TIME`,`LANGUAGE_ID`,`LAST_RENDERED_AT_LOCK_SCREEN`,`LAST_RENDERED_AT_BINGE`," +
            "`LAST_RENDERED_AT_REWARDED`,`LAST_RENDERED_AT_GAME_SPLASH`,`SCORE_LOCK_SCREEN`,`SCORE_BINGE`,`AD_SCORE`," +
            "`GLANCE_CONTENT`,`IS_FEATURE_BANK_WORTHY`,`LAST_RENDERED_AT_HIGHLIGHTS`,`FIRST_RENDERED_AT_HIGHLIGHTS`," +
            "`USER_NETWORK_TYPE`,`RECEIVED_AT`,`IS_HIGHLIGHTS_CONTENT`,`IS_CHILD_SAFE`,`AD_COEFFICIENT_BINGE`," +
            "`AD_COEFFICIENT_LS`,`BUBBLE_ID`"
    }
}
