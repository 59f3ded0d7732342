package com.dorririx.analytics_imp.db

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.dorririx.analytics_imp.data.StoredEvent

/** The events table: rows are added as the modules log and deleted once the backend took their batch. */
class EventDao(private val db: SQLiteOpenHelper) {

    fun insert(name: String, data: String) {
        db.writableDatabase.insert(TABLE, null, ContentValues().apply {
            put("name", name)
            put("data", data)
        })
    }

    /** The oldest [limit] events. */
    fun oldest(limit: Int): List<StoredEvent> =
        db.readableDatabase.query(TABLE, arrayOf("id", "name", "data"), null, null, null, null, "id", limit.toString()).use { c ->
            List(c.count) { c.moveToNext(); StoredEvent(c.getLong(0), c.getString(1), c.getString(2)) }
        }

    fun deleteByIds(ids: List<Long>) {
        if (ids.isEmpty()) return
        db.writableDatabase.delete(TABLE, "id IN (${ids.joinToString(",") { "?" }})", ids.map { it.toString() }.toTypedArray())
    }

    companion object {
        const val TABLE = "events"
    }
}
