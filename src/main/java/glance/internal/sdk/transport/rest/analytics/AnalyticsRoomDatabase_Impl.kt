/*
 * Builds the open helper of the analytics Room database by hand. The delegate creates the
 * analytics table and Room's master table. On open, it hands the database to Room's invalidation
 * tracker and to the registered callbacks. The DAO getters return a single analyticsDao, created
 * on first use, and an onlineFeedDao object that overrides nothing.
 */
package glance.internal.sdk.transport.rest.analytics

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import glance.internal.sdk.transport.rest.analytics.onlineFeed.OnlineFeedDao

/** Hand-written counterpart of what the Room compiler generates for AnalyticsRoomDatabase. */
class AnalyticsRoomDatabase_Impl : AnalyticsRoomDatabase() {

    private val analyticsDao by lazy { AnalyticsDao_Impl(this) }
    private val onlineFeedDao = object : OnlineFeedDao {}

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION and IDENTITY_HASH go to RoomOpenHelper, which checks the stored identity hash
        // when the database opens; createAllTables writes that same hash into room_master_table.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops only the analytics table; room_master_table is left in place.
            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `analytics`")

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Schema validation always passes, whatever columns the table has.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "analytics")

    /**
     * Empties the analytics table without dropping it; room_master_table keeps its row.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `analytics`")
    }

    override fun analyticsDao(): AnalyticsDao = analyticsDao
    override fun onlineFeedDao(): OnlineFeedDao = onlineFeedDao

    companion object {
        /** The last version the first commit's migrations reach. */
        const val VERSION = 90500
        const val IDENTITY_HASH = "a7f1c0d2b3e4f5061728394a5b6c7d8e"

        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`name` TEXT NOT NULL, `data` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `disabledState` INTEGER NOT NULL DEFAULT 0, " +
            "`sent` INTEGER NOT NULL DEFAULT 0)"
    }
}
