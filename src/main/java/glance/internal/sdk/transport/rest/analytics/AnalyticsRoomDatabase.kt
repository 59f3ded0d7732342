/*
 * Defines the Room database that holds analytics and online-feed data behind two DAOs, and keeps
 * one shared instance of it. getInstance builds that instance lazily under a lock, using the
 * migrations listed in buildDatabase.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import glance.internal.sdk.transport.rest.analytics.onlineFeed.OnlineFeedDao

abstract class AnalyticsRoomDatabase : RoomDatabase() {
    abstract fun analyticsDao(): AnalyticsDao
    abstract fun onlineFeedDao(): OnlineFeedDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance fully assigned by
         * another thread.
         */
        @Volatile
        private var INSTANCE: AnalyticsRoomDatabase? = null
        private val lock = Object()

        /**
         * Builds a new database on each call; only getInstance caches the result. Some version
         * pairs overlap, such as 82000 to 82100 and 82000 to 82200, which gives Room more than one
         * route from the same start.
         */
        internal fun buildDatabase(context: Context): AnalyticsRoomDatabase {
            // allowMainThreadQueries lets DAO calls run on the UI thread.
            // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing the
            // stored rows, when no registered migration path reaches the new version.
            return Room.databaseBuilder(
                context,
                AnalyticsRoomDatabase::class.java,
                "glance_analytics.db"
            ).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(
                    VersionRangeMigration(80000, 80200),
                    VersionRangeMigration(80200, 80300),
                    VersionRangeMigration(80300, 80500),
                    VersionRangeMigration(80500, 80600),
                    VersionRangeMigration(80600, 80601),
                    VersionRangeMigration(80601, 81203),
                    VersionRangeMigration(81203, 81300),
                    VersionRangeMigration(81300, 81800),
                    VersionRangeMigration(81800, 81900)
                )
                .addMigrations(
                    ColumnMigration()
                )
                .addMigrations(
                    VersionRangeMigration(82000, 82100),
                    VersionRangeMigration(82000, 82200),
                    VersionRangeMigration(82100, 82200),
                    VersionRangeMigration(82200, 82400),
                    VersionRangeMigration(82400, 82600),
                    VersionRangeMigration(82600, 82700),
                    VersionRangeMigration(82700, 82701),
                    VersionRangeMigration(82701, 82702),
                    VersionRangeMigration(82702, 82703),
                    VersionRangeMigration(82703, 82704),
                    VersionRangeMigration(82704, 90000),
                    VersionRangeMigration(82704, 90001),
                    VersionRangeMigration(90000, 90001),
                    VersionRangeMigration(90001, 90400),
                    VersionRangeMigration(90400, 90500),
                    PreMigrationCleanup()
                )
                .build()
        }

        /**
         * The outer check skips the lock once the database is built. The inner check stops two
         * threads that both saw null from building it twice. The first caller's context is the one
         * used.
         */
        fun getInstance(context: Context): AnalyticsRoomDatabase {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            // Non-null here, because both checks are passed only after an assignment.
            return INSTANCE!!
        }
    }
}
