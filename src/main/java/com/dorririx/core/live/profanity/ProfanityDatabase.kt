/*
 * Room database with one table of StopWordEntity rows, built lazily as one shared instance per
 * process. Building it also starts a background IO coroutine that is not awaited. If the table is
 * empty, that coroutine fills it from the bundled asset profanityMini.json by parsing a
 * StopWordData with Moshi. The worker later writes downloaded words through the same DAO.
 */
package com.dorririx.core.live.profanity

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.squareup.moshi.Moshi
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.BufferedSource
import okio.buffer
import okio.source

@Database(
    entities = [StopWordEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ProfanityDatabase : RoomDatabase() {
    abstract fun stopWordsDao(): StopWordsDao

    companion object {
        @Volatile
        private var INSTANCE: ProfanityDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check under the lock makes sure only one database is built.
         */
        fun getInstance(context: Context): ProfanityDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): ProfanityDatabase {
            val builder = Room.databaseBuilder(context.applicationContext, ProfanityDatabase::class.java, "ProfanityDatabase")
            // When the schema version changes, the old data is dropped and the database is
            // recreated instead of throwing.
            builder.fallbackToDestructiveMigration()
            val db = builder.build()

            // Seed the table from the bundled asset when it is still empty
            CoroutineScope(Dispatchers.IO).launch {
                // This coroutine may start before INSTANCE is assigned. In that case getInstance
                // blocks on the lock held by the building thread and then gets the same instance,
                // so no second database is built.
                val stopWords = getInstance(context).stopWordsDao()

                // Seeding runs only while the table is empty. When seeding succeeds, later builds
                // skip it.
                if (stopWords.count() == 0) {
                    getInstance(context).stopWordsDao().run {
                        withContext(Dispatchers.IO) {
                            var inputStream: InputStream? = null
                            var source: BufferedSource? = null
                            try {
                                inputStream = context.assets.open("profanityMini.json")
                                source = inputStream.source().buffer()

                                val data = Moshi.Builder().build().adapter(StopWordData::class.java).fromJson(source)
                                data?.stopWords?.let {
                                    updateRecords(it)
                                }
                            } catch (e: Exception) {
                                // The failure is only logged. The table stays empty, so the next
                                // time the database is built in a new process, seeding is tried
                                // again.
                                Log.d("ProfanityDatabase", "initDataFromFile failed")
                            } finally {
                                try {
                                    inputStream?.close()
                                    source?.close()
                                } catch (e: IOException) {
                                }
                            }
                        }
                    }
                }
            }

            return db
        }
    }
}
