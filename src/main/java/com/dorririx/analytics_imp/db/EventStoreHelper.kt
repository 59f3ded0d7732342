/*
 * Holds the events table: get returns one shared helper and getPendingEvents the next batch
 * through dao.
 */
package com.dorririx.analytics_imp.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dorririx.analytics_imp.data.StoredEvent

/** The live modules' analytics store (dorririx_analytics.db): events wait here until the emitter sends them. */
class EventStoreHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, "dorririx_analytics.db", null, 1) {

    val dao = EventDao(this)

    /** The next batch to send, oldest first. */
    fun getPendingEvents(): List<StoredEvent> = dao.oldest(BATCH_SIZE)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ${EventDao.TABLE} (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, data TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        /**
         * At most 50 rows per batch, taken in id order, which with AUTOINCREMENT is insertion
         * order.
         */
        const val BATCH_SIZE = 50

        @Volatile
        private var instance: EventStoreHelper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set; the second check
         * inside stops two threads making two helpers.
         */
        fun get(context: Context): EventStoreHelper =
            instance ?: synchronized(this) { instance ?: EventStoreHelper(context.applicationContext).also { instance = it } }
    }
}
