/*
 * This class supplies the app-install database's open helper, invalidation tracker, table clearing
 * and DAOs for the APP_PACKAGE_ENTITY and PREINSTALL_TIMESTAMP tables. createOpenHelper wraps a
 * RoomOpenHelper delegate. The delegate creates the tables on first open and can drop them all. On
 * each open it records the database and starts invalidation tracking. Each DAO is built on first
 * request and then reused.
 */
package glance.internal.appinstall.sdk

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import glance.internal.appinstall.sdk.store.room.dao.AppPackageDao_Impl
import glance.internal.appinstall.sdk.store.room.dao.PreinstallTimestampDao
import glance.internal.appinstall.sdk.store.room.repository.AssetDao

/**
 * Hand-written counterpart of what the Room compiler generates for AppInstallRoomDB.
 */
class AppInstallRoomDB_Impl : AppInstallRoomDB() {

    private val appPackageDao by lazy { AppPackageDao_Impl(this) }
    private val preinstallTimestampDao by lazy { PreinstallTimestampDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(AppPackageDao_Impl.CREATE_TABLE)
                db.execSQL(PreinstallTimestampDao.CREATE_TABLE)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This row stores the identity hash, which RoomOpenHelper checks on later opens
                // against the value passed below as both the identity and legacy hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only tables named in TABLES are dropped here and emptied by clearAllTables. A
                // new table must be added to that array.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The open database is recorded first, invalidation tracking is then set up on it,
                // and only after that do the registered callbacks run.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * The two empty maps mean there are no shadow tables and no views. Only the two tables in
     * TABLES are tracked.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        beginTransaction()
        // All deletes run in one transaction. If a statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so either both tables are emptied or neither is.
        try {
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun appPackageDao(): AssetDao = appPackageDao
    override fun preinstallTimestampDao(): PreinstallTimestampDao = preinstallTimestampDao

    companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "7d1e3b9a2c4f5e6d8a0b1c2d3e4f5a6b"
        val TABLES = arrayOf("APP_PACKAGE_ENTITY", "PREINSTALL_TIMESTAMP")
    }
}
