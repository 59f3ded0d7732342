/*
 * Keeps download URIs per item key in one SQLite table, whose composite primary key makes each key
 * and URI pair unique.
 */
package com.melravo.playercore.utils

import android.content.ContentValues
import androidx.media3.database.DatabaseProvider

/**
 * The URIs queued for download per item, kept in the player's database.
 */
class SegmentDownloadStore(private val databaseProvider: DatabaseProvider) {
    /**
     * IF NOT EXISTS leaves a table already in the database untouched.
     */
    init {
        databaseProvider.writableDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE (item_key TEXT NOT NULL, uri TEXT NOT NULL, PRIMARY KEY (item_key, uri))"
        )
    }

    fun add(key: String, uris: List<String>) {
        val db = databaseProvider.writableDatabase
        uris.forEach {
            // CONFLICT_IGNORE skips a pair that is already stored, so adding it twice keeps one
            // row.
            db.insertWithOnConflict(TABLE, null, ContentValues().apply { put("item_key", key); put("uri", it) },
                android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    fun remove(key: String, uris: List<String>) {
        // Each URI is deleted in its own statement; URIs that are not stored are ignored.
        uris.forEach { databaseProvider.writableDatabase.delete(TABLE, "item_key = ? AND uri = ?", arrayOf(key, it)) }
    }

    fun removeAll(key: String?) {
        if (key == null) databaseProvider.writableDatabase.delete(TABLE, null, null)
        else databaseProvider.writableDatabase.delete(TABLE, "item_key = ?", arrayOf(key))
    }

    /**
     * An unknown key gives an empty list; use closes the cursor.
     */
    fun get(key: String): List<String> =
        databaseProvider.readableDatabase.query(TABLE, arrayOf("uri"), "item_key = ?", arrayOf(key), null, null, null)
            .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    private companion object {
        const val TABLE = "melravo_segment_downloads"
    }
}
