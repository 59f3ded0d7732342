/*
 * Keeps one row per glance id in LS_GLANCE_TRACKING with a nullable ENDED flag. Reads go through
 * rows, which prefixes SELECT * to a WHERE clause and maps each row with read. Writes pass SQL and
 * arguments to execute.
 */
package glance.internal.content.sdk.store.room.glance.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import glance.internal.content.sdk.store.bool
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

/** Hand-written Room implementation of LsGlanceTrackingDao over LS_GLANCE_TRACKING. */
class LsGlanceTrackingDao_Impl(private val database: RoomDatabase) : LsGlanceTrackingDao {

    private fun read(c: Cursor) = LsGlanceTrackingEntity(c.string("GLANCE_ID")!!, c.bool("ENDED"))

    private fun rows(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM LS_GLANCE_TRACKING $where", *args) { read(it) }

    override fun insertTracking(trackingEntity: LsGlanceTrackingEntity) {
        // GLANCE_ID is the primary key, so a second insert for the same glance replaces the first
        // row.
        database.execute("INSERT OR REPLACE INTO LS_GLANCE_TRACKING (GLANCE_ID, ENDED) VALUES (?, ?)", trackingEntity.glanceId, trackingEntity.ended)
    }
    override fun updateTracking(trackingEntity: LsGlanceTrackingEntity) {
        // Changes only ENDED, and adds no row when the glance is not tracked.
        database.execute("UPDATE LS_GLANCE_TRACKING SET ENDED = ? WHERE GLANCE_ID = ?", trackingEntity.ended, trackingEntity.glanceId)
    }
    override fun countTracking(): Int = database.queryList("SELECT COUNT(*) FROM LS_GLANCE_TRACKING") { it.getInt(0) }.first()
    override fun getAllTracking(): List<LsGlanceTrackingEntity> = rows("")
    /**
     * A row counts as pending while ENDED is null or 0, for example one inserted with ENDED null.
     */
    override fun getPendingTracking(): List<LsGlanceTrackingEntity> = rows("WHERE ENDED IS NULL OR ENDED = 0")
    override fun deleteAllTracking() { database.execute("DELETE FROM LS_GLANCE_TRACKING") }
    /**
     * An empty glanceIds list is passed to execute as it is.
     */
    override fun deleteTrackingByIds(glanceIds: List<String>) {
        database.execute("DELETE FROM LS_GLANCE_TRACKING WHERE GLANCE_ID IN (?*)", glanceIds)
    }
    override fun getTrackingByGlance(glanceId: String): LsGlanceTrackingEntity? = rows("WHERE GLANCE_ID = ?", glanceId).firstOrNull()

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `LS_GLANCE_TRACKING` (`GLANCE_ID` TEXT NOT NULL, `ENDED` INTEGER, PRIMARY KEY(`GLANCE_ID`))"
    }
}
