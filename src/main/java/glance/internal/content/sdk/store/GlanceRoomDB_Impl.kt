/*
 * Builds the SQLite side of GlanceRoomDB by hand. createOpenHelper wires a RoomOpenHelper delegate
 * that runs CREATE_STATEMENTS when the file is first created and stamps the identity hash. onOpen
 * records the database and starts invalidation tracking, and schema validation passes without
 * inspecting tables. Each DAO is created lazily with this database passed in, so all of them share
 * its connection and transactions. TABLES drives dropping, clearing and invalidation tracking,
 * while CREATE_STATEMENTS drives creation, so a new table has to appear in both.
 */
package glance.internal.content.sdk.store

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import glance.internal.content.sdk.nudge.upgrade.GlobalNudgeDao
import glance.internal.content.sdk.nudge.upgrade.GlobalNudgeDao_Impl
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepositoryImpl
import glance.internal.content.sdk.store.room.category.dao.CategoryDao
import glance.internal.content.sdk.store.room.category.dao.CategoryDao_Impl
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao_Impl
import glance.internal.content.sdk.store.room.games.dao.GamesDao
import glance.internal.content.sdk.store.room.games.dao.GamesDao_Impl
import glance.internal.content.sdk.store.room.glance.dao.AssetMappingDao
import glance.internal.content.sdk.store.room.glance.dao.AssetMappingDaoImpl
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao_Impl
import glance.internal.content.sdk.store.room.glance.dao.LikedGlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LikedGlanceDaoImpl
import glance.internal.content.sdk.store.room.glance.dao.LsGlanceTrackingDao
import glance.internal.content.sdk.store.room.glance.dao.LsGlanceTrackingDao_Impl
import glance.internal.content.sdk.store.room.language.dao.GlanceLanguageDao
import glance.internal.content.sdk.store.room.language.dao.GlanceLanguageDao_Impl

/**
 * Hand-written counterpart of what the Room compiler generates for GlanceRoomDB.
 */
class GlanceRoomDB_Impl : GlanceRoomDB() {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls to an accessor still
     * build a single DAO per database instance.
     */
    private val categoryDao by lazy { CategoryDao_Impl(this) }
    private val categoryMappingDao by lazy { CategoryMappingDao_Impl(this) }
    private val gamesDao by lazy { GamesDao_Impl(this) }
    private val glanceLanguageDao by lazy { GlanceLanguageDao_Impl(this) }
    private val likedGlanceDao by lazy { LikedGlanceDaoImpl(this) }
    private val assetMappingDao by lazy { AssetMappingDaoImpl(this) }
    private val glanceDao by lazy { GlanceDao_Impl(this) }
    private val lsGlanceTrackingDao by lazy { LsGlanceTrackingDao_Impl(this) }
    private val localStore by lazy { LocalStoreImpl(this) }
    private val beaconDao by lazy { BeaconRepositoryImpl(this) }
    private val globalNudgeDao by lazy { GlobalNudgeDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same hash is passed as both identity and legacy hash; RoomOpenHelper compares it
        // with the row written to room_master_table whenever an existing file is opened.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Runs in list order, which matters because the GLANCE_ENTITY index and the two
                // ALTER TABLE statements need that table to exist before they run.
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one master row, holding the
                // current identity hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops only the tables named in TABLES; room_master_table is not among them.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // Forwards to callbacks added on the Room builder. getInstance adds none, and
                // mCallbacks may be null.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Records the opened database on the RoomDatabase base and sets up invalidation
                // tracking on it before any builder callback sees the database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Reports the schema valid with no message for every file, so a table that differs
            // from CREATE_STATEMENTS is not flagged when the database opens.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // Opens the file named on the builder (DB_NAME from getInstance) through the
        // configuration's open helper factory, with the RoomOpenHelper above as its callback.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * The two empty maps mean no shadow tables and no views; every name in TABLES is observed
     * directly.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // All DELETEs share one transaction, so either every table is emptied or, if one throws,
        // none is.
        beginTransaction()
        try {
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs after the transaction ends, whether or not it succeeded. A full WAL checkpoint
            // moves the logged changes into the main file before VACUUM compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Each accessor returns its lazy DAO, so repeated calls return the same object.
     */
    override fun categoryDao(): CategoryDao = categoryDao
    override fun categoryMappingDao(): CategoryMappingDao = categoryMappingDao
    override fun gamesDao(): GamesDao = gamesDao
    override fun glanceLanguageDao(): GlanceLanguageDao = glanceLanguageDao
    override fun likedGlanceDao(): LikedGlanceDao = likedGlanceDao
    override fun assetMappingDao(): AssetMappingDao = assetMappingDao
    override fun glanceDao(): GlanceDao = glanceDao
    override fun lsGlanceTrackingDao(): LsGlanceTrackingDao = lsGlanceTrackingDao
    override fun localStore(): LocalStore = localStore
    override fun beaconDao(): BeaconRepository = beaconDao
    override fun globalNudgeDao(): GlobalNudgeDao = globalNudgeDao

    companion object {
        const val VERSION = 1
        /**
         * Written to room_master_table on creation and checked against that row on later opens; a
         * file stamped with a different hash is refused.
         */
        const val IDENTITY_HASH = "c0a1f2b3d4e5f60718293a4b5c6d7e8f"

        /**
         * Eleven tables, including STATIC_ASSET and BEACON, whose schemas come from LocalStoreImpl
         * and BeaconRepositoryImpl.
         */
        val TABLES = arrayOf(
            "GLANCE_LANGUAGE", "GLANCE_CATEGORY", "GLANCE_CATEGORY_MAPPING", "GLANCE_GAME",
            "LIKED_GLANCE_ENTITY", "GLANCE_ASSETS_MAPPING", "GLANCE_ENTITY", "LS_GLANCE_TRACKING",
            "STATIC_ASSET", "BEACON", "GLOBAL_NUDGE_ENTITY"
        )

        /**
         * Where a DAO companion holds a schema, it is reused here; LIKED_GLANCE_ENTITY,
         * GLANCE_ASSETS_MAPPING and GLANCE_ENTITY are written out inline. The GAM PG columns are
         * added with ALTER statements right after the table and its index are created.
         */
        val CREATE_STATEMENTS = listOf(
            GlanceLanguageDao_Impl.CREATE_TABLE,
            CategoryDao_Impl.CREATE_TABLE,
            CategoryMappingDao_Impl.CREATE_TABLE,
            GamesDao_Impl.CREATE_TABLE,
            "CREATE TABLE IF NOT EXISTS `LIKED_GLANCE_ENTITY` (`GLANCE_ID` TEXT NOT NULL, `LAST_LIKED_TIME` INTEGER, " +
                "`SOURCE` TEXT, PRIMARY KEY(`GLANCE_ID`))",
            "CREATE TABLE IF NOT EXISTS `GLANCE_ASSETS_MAPPING` (`MAPPING_ID` TEXT NOT NULL, `GLANCE_ID` TEXT, " +
                "`ASSET_ID` TEXT, PRIMARY KEY(`MAPPING_ID`))",
            // GLANCE_ENTITY as CreateGlanceTablesMigration creates it, with the GAM PG columns its statements write.
            "CREATE TABLE IF NOT EXISTS `GLANCE_ENTITY` (" +
                "`GLANCE_ID` TEXT NOT NULL, " +
                "`GLANCE` BLOB, " +
                "`START_TIME` INTEGER NOT NULL, " +
                "`END_TIME` INTEGER NOT NULL, " +
                "`CREATED_AT` INTEGER NOT NULL, " +
                "`LAST_RENDERED_AT` INTEGER, " +
                "`RENDER_COUNT` INTEGER NOT NULL, " +
                "`DOWNLOAD_STATE` INTEGER, " +
                "`PRIORITY` INTEGER NOT NULL, " +
                "`IMAGE_ID` TEXT NOT NULL, " +
                "`GLANCE_TYPE` INTEGER NOT NULL, " +
                "`IS_FALLBACK` INTEGER NOT NULL, " +
                "`STICKINESS_COUNT` INTEGER, " +
                "`RENDER_PROPERTY` INTEGER NOT NULL, " +
                "`DAILY_RENDER_CAP` INTEGER, " +
                "`WEEKLY_RENDER_CAP` INTEGER, " +
                "`DAILY_RENDER_COUNT` INTEGER, " +
                "`DAY_START_TIME` INTEGER, " +
                "`WEEKLY_RENDER_COUNT` INTEGER, " +
                "`WEEK_START_TIME` INTEGER, " +
                "`LANGUAGE_ID` TEXT, " +
                "`LAST_RENDERED_AT_LOCK_SCREEN` INTEGER, " +
                "`LAST_RENDERED_AT_BINGE` INTEGER, " +
                "`LAST_RENDERED_AT_REWARDED` INTEGER, " +
                "`LAST_RENDERED_AT_GAME_SPLASH` INTEGER, " +
                "`SCORE_LOCK_SCREEN` REAL, " +
                "`SCORE_BINGE` REAL, " +
                "`AD_SCORE` REAL NOT NULL, " +
                "`GLANCE_CONTENT` TEXT NOT NULL, " +
                "`IS_FEATURE_BANK_WORTHY` INTEGER, " +
                "`LAST_RENDERED_AT_HIGHLIGHTS` INTEGER, " +
                "`FIRST_RENDERED_AT_HIGHLIGHTS` INTEGER, " +
                "`USER_NETWORK_TYPE` INTEGER NOT NULL, " +
                "`RECEIVED_AT` INTEGER NOT NULL, " +
                "`IS_HIGHLIGHTS_CONTENT` INTEGER, " +
                "`IS_CHILD_SAFE` INTEGER, " +
                "`AD_COEFFICIENT_BINGE` INTEGER, " +
                "`AD_COEFFICIENT_LS` INTEGER, " +
                "`BUBBLE_ID` TEXT, " +
                "PRIMARY KEY(`GLANCE_ID`))",
            "CREATE INDEX IF NOT EXISTS `index_GLANCE_ENTITY_BUBBLE_ID` ON `GLANCE_ENTITY` (`BUBBLE_ID`)",
            "ALTER TABLE `GLANCE_ENTITY` ADD COLUMN `GAM_PG_AD_RESPONSE` TEXT",
            "ALTER TABLE `GLANCE_ENTITY` ADD COLUMN `GAM_PG_LAST_REQUEST_TIMESTAMP` INTEGER",
            LsGlanceTrackingDao_Impl.CREATE_TABLE,
            LocalStoreImpl.CREATE_TABLE,
            BeaconRepositoryImpl.CREATE_TABLE,
            GlobalNudgeDao_Impl.CREATE_TABLE,
        )
    }
}
