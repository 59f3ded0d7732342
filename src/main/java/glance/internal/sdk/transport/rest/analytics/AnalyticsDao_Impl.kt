/*
 * Implements AnalyticsDao with direct SQL on the analytics table. Inserts, updates and deletes go
 * through the writable database, while getUnsent reads through RoomDatabase.query.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/** Hand-written counterpart of what the Room compiler generates for AnalyticsDao. */
class AnalyticsDao_Impl(private val db: RoomDatabase) : AnalyticsDao {

    override fun insert(name: String, data: String, createdAt: Long, disabledState: Boolean): Long =
        db.openHelper.writableDatabase.insert("analytics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("name", name); put("data", data); put("createdAt", createdAt); put("disabledState", if (disabledState) 1 else 0)
        })

    /**
     * Returns up to limit unsent rows of one state, oldest createdAt first. The sequence ends at
     * the first failed moveToNext, and use closes the cursor.
     */
    override fun getUnsent(disabledState: Boolean, limit: Int): List<AnalyticsResult> =
        db.query("SELECT id, name, data, createdAt FROM analytics WHERE sent = 0 AND disabledState = ? ORDER BY createdAt LIMIT ?",
            arrayOf(if (disabledState) 1 else 0, limit)).use { c ->
            generateSequence { if (c.moveToNext()) AnalyticsResult(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)) else null }.toList()
        }

    override fun markSent(ids: List<Long>) {
        val sql = db.openHelper.writableDatabase
        // Runs one UPDATE per id; an empty list runs none, and an id without a row changes
        // nothing.
        ids.forEach { sql.execSQL("UPDATE analytics SET sent = 1 WHERE id = ?", arrayOf(it)) }
    }

    override fun deleteSent(): Int = db.openHelper.writableDatabase.delete("analytics", "sent = 1", null)

    /**
     * Removes rows older than time, whether or not they were sent.
     */
    override fun deleteCreatedBefore(time: Long): Int =
        db.openHelper.writableDatabase.delete("analytics", "createdAt < ?", arrayOf(time))
    override fun deleteByName(name: String): Int = db.openHelper.writableDatabase.delete("analytics", "name = ?", arrayOf(name))
}
