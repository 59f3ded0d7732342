/*
 * Defines the SQLite schema for ten tables covering glances, their assets, games, categories,
 * languages, likes, user actions and beacons, written as CREATE TABLE and CREATE INDEX statements
 * passed one at a time to db.b. createAllTables builds each table and then its indexes, optionally
 * prefixed with IF NOT EXISTS. dropAllTables removes the same ten tables. The OpenHelper
 * subclasses call these: the base one creates, and the dev one drops and then creates. The
 * constructor passes the ten DAO classes to a, in the same order as the tables.
 */
package glance.internal.content.sdk.store;

import glance.internal.content.sdk.store.beacons.BeaconEntryDao;

/**
 * Keeps no instance fields. All schema work is in static methods, so createAllTables and
 * dropAllTables can run against a database before any DaoMaster exists.
 */
public final class DaoMaster extends org.greenrobot.greendao.b {

    /**
     * Issues a fixed sequence of statements, always a table before its own indexes, because SQLite
     * cannot index a missing table. With ifNotExists true, any table or index that already exists
     * is left untouched, including its old column list, so new columns are not added this way.
     * With false, SQLite rejects the statement for any table or index that already exists.
     */
    public static void createAllTables(org.greenrobot.greendao.database.b db, boolean ifNotExists) {
        // The one prefix serves both tables and indexes. For example, true yields "CREATE INDEX IF
        // NOT EXISTS IDX_ASSET_ENTRY_TYPE ON ..." and false yields "CREATE INDEX
        // IDX_ASSET_ENTRY_TYPE ON ...".
        String constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // Only URI, DOWNLOAD_URI, CHECKSUM, DOWNLOAD_ID and the two DOWNLOAD_*_AT columns may be
        // NULL, so every insert must supply all the other columns. GLANCE_ID has no foreign-key
        // clause, so the schema does not tie it to any GLANCE_ENTRY row.
        db.b("CREATE TABLE " + constraint + "\"ASSET_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"NETWORK_TYPE\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," +
                "\"URI\" TEXT," +
                "\"DOWNLOAD_URI\" TEXT," +
                "\"CHECKSUM\" TEXT," +
                "\"DOWNLOAD_ID\" INTEGER," +
                "\"GLANCE_ID\" TEXT NOT NULL ," +
                "\"SEQUENCE\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_SUBMITTED_AT\" INTEGER," +
                "\"DOWNLOAD_COMPLETED_AT\" INTEGER," +
                "\"DOWNLOAD_ATTEMPT_COUNT\" INTEGER NOT NULL ," +
                "\"IGNORE_DAILY_CAPPING\" INTEGER NOT NULL ," +
                "\"IS_DATA_SAVER_MODE_AT_SUBMIT\" INTEGER NOT NULL ," +
                "\"IS_QUEUED_ATTEMPTED\" INTEGER NOT NULL );");
        // Five single-column ascending indexes follow for this table. Index names must be unique
        // across the whole database, which is why each one carries the table name.
        db.b("CREATE INDEX " + constraint + "IDX_ASSET_ENTRY_TYPE ON \"ASSET_ENTRY\"" +
                " (\"TYPE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_ASSET_ENTRY_DOWNLOAD_STATE ON \"ASSET_ENTRY\"" +
                " (\"DOWNLOAD_STATE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_ASSET_ENTRY_DOWNLOAD_ID ON \"ASSET_ENTRY\"" +
                " (\"DOWNLOAD_ID\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_ASSET_ENTRY_GLANCE_ID ON \"ASSET_ENTRY\"" +
                " (\"GLANCE_ID\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_ASSET_ENTRY_SEQUENCE ON \"ASSET_ENTRY\"" +
                " (\"SEQUENCE\" ASC);");
        // Recomputed before each table. Because ifNotExists never changes inside the method, the
        // value is the same every time.
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // The three URL columns other than OFFLINE_GAME_URL are NOT NULL. SERP_SCORE is the only
        // REAL column here. CREATED_AT, MODIFIED_AT and RECENTLY_PLAYED_AT are NOT NULL integers,
        // so a game that was never played still needs some value stored.
        db.b("CREATE TABLE " + constraint + "\"GAME_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"BANNER_URL\" TEXT NOT NULL ," +
                "\"ICON_URL\" TEXT NOT NULL ," +
                "\"GAME_URL\" TEXT NOT NULL ," +
                "\"OFFLINE_GAME_URL\" TEXT," +
                "\"CACHED_GAME_URI\" TEXT," +
                "\"NAME\" TEXT," +
                "\"DESCRIPTIONS\" TEXT," +
                "\"IS_TRENDING\" INTEGER NOT NULL ," +
                "\"IS_OFFLINE\" INTEGER NOT NULL ," +
                "\"HAS_NATIVE_APP\" INTEGER NOT NULL ," +
                "\"SERP_SCORE\" REAL NOT NULL ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"MODIFIED_AT\" INTEGER NOT NULL ," +
                "\"RECENTLY_PLAYED_AT\" INTEGER NOT NULL ," +
                "\"CTA_TEXT\" TEXT," +
                "\"CTA_BACKGROUND_COLOR\" TEXT," +
                "\"PRE_CACHE\" INTEGER NOT NULL ," +
                "\"GAME\" TEXT," +
                "\"IS_LANDSCAPE\" INTEGER NOT NULL );");
        db.b("CREATE INDEX " + constraint + "IDX_GAME_ENTRY_ID ON \"GAME_ENTRY\"" +
                " (\"ID\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GAME_ENTRY_CATEGORY_NAME ON \"GAME_ENTRY\"" +
                " (\"CATEGORY_NAME\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GAME_ENTRY_MODIFIED_AT ON \"GAME_ENTRY\"" +
                " (\"MODIFIED_AT\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GAME_ENTRY_RECENTLY_PLAYED_AT ON \"GAME_ENTRY\"" +
                " (\"RECENTLY_PLAYED_AT\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // Has three text columns and no indexes. GLANCE_ID and ASSET_ID are nullable, and nothing
        // makes the pair unique, so the same pair can be stored under several IDs.
        db.b("CREATE TABLE " + constraint + "\"GLANCE_ASSETS_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"GLANCE_ID\" TEXT," +
                "\"ASSET_ID\" TEXT);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // IS_USER_SUBSCRIBED may be NULL, while DEFAULT_SUBSCRIPTION and
        // IS_SUBSCRIPTION_MODIFIABLE may not. A row can therefore carry a default without any user
        // choice recorded.
        db.b("CREATE TABLE " + constraint + "\"GLANCE_CATEGORY_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"IS_USER_SUBSCRIBED\" INTEGER," +
                "\"DEFAULT_SUBSCRIPTION\" INTEGER NOT NULL ," +
                "\"IS_SUBSCRIPTION_MODIFIABLE\" INTEGER NOT NULL ," +
                "\"IMAGE_URI\" TEXT," +
                "\"DOWNLOADED_URI\" TEXT," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_STATE\" INTEGER," +
                "\"DOWNLOAD_ID\" INTEGER," +
                "\"IS_ACTIVE\" INTEGER NOT NULL ," +
                "\"IMAGE_DOWNLOAD_ATTEMPT_COUNT\" INTEGER NOT NULL ," +
                "\"LANGUAGE_ID\" TEXT);");
        // DOWNLOAD_STATE is the only indexed column of the category table, apart from the primary
        // key.
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_CATEGORY_ENTRY_DOWNLOAD_STATE ON \"GLANCE_CATEGORY_ENTRY\"" +
                " (\"DOWNLOAD_STATE\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // A link table whose rows pair a category id with a glance id. No uniqueness is enforced
        // on the pair.
        db.b("CREATE TABLE " + constraint + "\"GLANCE_CATEGORY_MAPPING_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CATEGORY_ID\" TEXT," +
                "\"GLANCE_ID\" TEXT);");
        // Both sides of the mapping are indexed, so lookups go quickly in either direction:
        // glances for a category, or categories for a glance.
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_CATEGORY_MAPPING_ENTRY_CATEGORY_ID ON \"GLANCE_CATEGORY_MAPPING_ENTRY\"" +
                " (\"CATEGORY_ID\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_CATEGORY_MAPPING_ENTRY_GLANCE_ID ON \"GLANCE_CATEGORY_MAPPING_ENTRY\"" +
                " (\"GLANCE_ID\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // The widest table. It stores a BLOB GLANCE alongside a NOT NULL text GLANCE_CONTENT,
        // separate last-rendered times per surface, and two REAL scores plus AD_SCORE. The daily
        // and weekly cap and count columns are nullable, so a NULL cap can sit next to a filled-in
        // count.
        db.b("CREATE TABLE " + constraint + "\"GLANCE_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"GLANCE\" BLOB," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"END_TIME\" INTEGER NOT NULL ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"LAST_RENDERED_AT\" INTEGER," +
                "\"RENDER_COUNT\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," +
                "\"PRIORITY\" INTEGER NOT NULL ," +
                "\"IMAGE_ID\" TEXT NOT NULL ," +
                "\"GLANCE_TYPE\" INTEGER NOT NULL ," +
                "\"FALLBACK\" INTEGER NOT NULL ," +
                "\"STICKINESS_COUNT\" INTEGER," +
                "\"RENDER_PROPERTY\" INTEGER NOT NULL ," +
                "\"DAILY_RENDER_CAP\" INTEGER," +
                "\"WEEKLY_RENDER_CAP\" INTEGER," +
                "\"DAILY_RENDER_COUNT\" INTEGER," +
                "\"DAY_START_TIME\" INTEGER," +
                "\"WEEKLY_RENDER_COUNT\" INTEGER," +
                "\"WEEK_START_TIME\" INTEGER," +
                "\"LANGUAGE_ID\" TEXT," +
                "\"LAST_RENDERED_AT_LOCK_SCREEN\" INTEGER," +
                "\"LAST_RENDERED_AT_BINGE\" INTEGER," +
                "\"LAST_RENDERED_AT_REWARDED\" INTEGER," +
                "\"LAST_RENDERED_AT_GAME_SPLASH\" INTEGER," +
                "\"SCORE_LOCK_SCREEN\" REAL NOT NULL ," +
                "\"SCORE_BINGE\" REAL NOT NULL ," +
                "\"AD_SCORE\" REAL NOT NULL ," +
                "\"GLANCE_CONTENT\" TEXT NOT NULL ," +
                "\"IS_FEATURE_BANK_WORTHY\" INTEGER NOT NULL ," +
                "\"LAST_RENDERED_AT_HIGHLIGHTS\" INTEGER," +
                "\"FIRST_RENDERED_AT_HIGHLIGHTS\" INTEGER," +
                "\"USER_NETWORK_TYPE\" INTEGER NOT NULL ," +
                "\"RECEIVED_AT\" INTEGER NOT NULL ," +
                "\"IS_HIGHLIGHTS_CONTENT\" INTEGER," +
                "\"IS_CHILD_SAFE\" INTEGER," +
                "\"AD_COEFFICIENT_BINGE\" INTEGER," +
                "\"AD_COEFFICIENT_LS\" INTEGER);");
        // Twenty-two single-column indexes follow for GLANCE_ENTRY. Every insert, update or delete
        // of a row must also maintain each of them, so adding more makes writes slower.
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_START_TIME ON \"GLANCE_ENTRY\"" +
                " (\"START_TIME\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_END_TIME ON \"GLANCE_ENTRY\"" +
                " (\"END_TIME\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_CREATED_AT ON \"GLANCE_ENTRY\"" +
                " (\"CREATED_AT\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_RENDER_COUNT ON \"GLANCE_ENTRY\"" +
                " (\"RENDER_COUNT\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_DOWNLOAD_STATE ON \"GLANCE_ENTRY\"" +
                " (\"DOWNLOAD_STATE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_PRIORITY ON \"GLANCE_ENTRY\"" +
                " (\"PRIORITY\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_IMAGE_ID ON \"GLANCE_ENTRY\"" +
                " (\"IMAGE_ID\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_GLANCE_TYPE ON \"GLANCE_ENTRY\"" +
                " (\"GLANCE_TYPE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_FALLBACK ON \"GLANCE_ENTRY\"" +
                " (\"FALLBACK\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_STICKINESS_COUNT ON \"GLANCE_ENTRY\"" +
                " (\"STICKINESS_COUNT\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_RENDER_PROPERTY ON \"GLANCE_ENTRY\"" +
                " (\"RENDER_PROPERTY\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT_LOCK_SCREEN ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT_LOCK_SCREEN\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT_BINGE ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT_BINGE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT_REWARDED ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT_REWARDED\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT_GAME_SPLASH ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT_GAME_SPLASH\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_SCORE_LOCK_SCREEN ON \"GLANCE_ENTRY\"" +
                " (\"SCORE_LOCK_SCREEN\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_SCORE_BINGE ON \"GLANCE_ENTRY\"" +
                " (\"SCORE_BINGE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_AD_SCORE ON \"GLANCE_ENTRY\"" +
                " (\"AD_SCORE\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_IS_FEATURE_BANK_WORTHY ON \"GLANCE_ENTRY\"" +
                " (\"IS_FEATURE_BANK_WORTHY\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_LAST_RENDERED_AT_HIGHLIGHTS ON \"GLANCE_ENTRY\"" +
                " (\"LAST_RENDERED_AT_HIGHLIGHTS\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_ENTRY_FIRST_RENDERED_AT_HIGHLIGHTS ON \"GLANCE_ENTRY\"" +
                " (\"FIRST_RENDERED_AT_HIGHLIGHTS\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // Differs from the category table: the subscription columns are all nullable here, and
        // there are an extra IS_NEW column and a NOT NULL SEQUENCE.
        db.b("CREATE TABLE " + constraint + "\"GLANCE_LANGUAGE_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"IS_USER_SUBSCRIBED\" INTEGER," +
                "\"DEFAULT_SUBSCRIPTION\" INTEGER," +
                "\"IS_SUBSCRIPTION_MODIFIABLE\" INTEGER," +
                "\"IMAGE_URI\" TEXT," +
                "\"DOWNLOADED_URI\" TEXT," +
                "\"IS_NEW\" INTEGER," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_STATE\" INTEGER," +
                "\"DOWNLOAD_ID\" INTEGER," +
                "\"IS_ACTIVE\" INTEGER NOT NULL ," +
                "\"IMAGE_DOWNLOAD_ATTEMPT_COUNT\" INTEGER NOT NULL ," +
                "\"SEQUENCE\" INTEGER NOT NULL );");
        db.b("CREATE INDEX " + constraint + "IDX_GLANCE_LANGUAGE_ENTRY_DOWNLOAD_STATE ON \"GLANCE_LANGUAGE_ENTRY\"" +
                " (\"DOWNLOAD_STATE\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // GLANCE_ID is the primary key, so at most one row exists per glance. Recording a second
        // like for the same glance must replace or update that row, because a plain insert
        // conflicts.
        db.b("CREATE TABLE " + constraint + "\"LIKED_GLANCE_ENTRY\" (" +
                "\"GLANCE_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"LAST_LIKED_TIME\" INTEGER," +
                "\"SOURCE\" TEXT);");
        // Indexes on the like time and on SOURCE, for ordering or filtering likes by either one.
        db.b("CREATE INDEX " + constraint + "IDX_LIKED_GLANCE_ENTRY_LAST_LIKED_TIME ON \"LIKED_GLANCE_ENTRY\"" +
                " (\"LAST_LIKED_TIME\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_LIKED_GLANCE_ENTRY_SOURCE ON \"LIKED_GLANCE_ENTRY\"" +
                " (\"SOURCE\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // The only table with an integer key. With AUTOINCREMENT, SQLite never hands out again the
        // _id of a deleted row. There is no unique constraint on (DAY_INDEX, USER_ACTION), so one
        // day can hold several rows for the same action.
        db.b("CREATE TABLE " + constraint + "\"USER_ACTIONS_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DAY_INDEX\" INTEGER NOT NULL ," +
                "\"USER_ACTION\" INTEGER NOT NULL ," +
                "\"USER_ACTION_COUNT\" INTEGER NOT NULL );");
        // Separate indexes on the day and on the action, not a combined one.
        db.b("CREATE INDEX " + constraint + "IDX_USER_ACTIONS_ENTRY_DAY_INDEX ON \"USER_ACTIONS_ENTRY\"" +
                " (\"DAY_INDEX\" ASC);");
        db.b("CREATE INDEX " + constraint + "IDX_USER_ACTIONS_ENTRY_USER_ACTION ON \"USER_ACTIONS_ENTRY\"" +
                " (\"USER_ACTION\" ASC);");
        constraint = ifNotExists? "IF NOT EXISTS ":"" ;
        // Every column except ID is nullable, including STATE, RETRY_COUNT and CREATED_AT.
        db.b("CREATE TABLE " + constraint + "\"BEACON_ENTRY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"URL\" TEXT," +
                "\"STATE\" INTEGER," +
                "\"RETRY_COUNT\" INTEGER," +
                "\"GLANCE_ID\" TEXT," +
                "\"CREATED_AT\" INTEGER," +
                "\"EXPIRY_TIME_IN_SECS\" INTEGER," +
                "\"VALIDATION_INTERVAL_IN_SECS\" INTEGER," +
                "\"BEACON_TYPE\" INTEGER);");
        // STATE is indexed, and it is the only indexed column of BEACON_ENTRY apart from the
        // primary key.
        db.b("CREATE INDEX " + constraint + "IDX_BEACON_ENTRY_STATE ON \"BEACON_ENTRY\"" +
                " (\"STATE\" ASC);");
    }

    /**
     * Removes the same ten tables that createAllTables builds. Three go through their DAO classes'
     * dropTable, and seven use inline statements. SQLite drops a table's indexes together with the
     * table, so no DROP INDEX is needed.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.b db) {
        AssetEntryDao.dropTable(db);
        GameEntryDao.dropTable(db);
        // Builds "DROP TABLE IF EXISTS \"GLANCE_ASSETS_ENTRY\"". The IF EXISTS clause means a
        // missing table is skipped rather than rejected.
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"GLANCE_ASSETS_ENTRY\"").toString());
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"GLANCE_CATEGORY_ENTRY\"").toString());
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"GLANCE_CATEGORY_MAPPING_ENTRY\"").toString());
        GlanceEntryDao.dropTable(db);
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"GLANCE_LANGUAGE_ENTRY\"").toString());
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"LIKED_GLANCE_ENTRY\"").toString());
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"USER_ACTIONS_ENTRY\"").toString());
        db.b(new StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"BEACON_ENTRY\"").toString());
    }

    /**
     * Abstract, so callers subclass it. DevOpenHelper is one such subclass.
     */
    public abstract static class OpenHelper extends org.greenrobot.greendao.database.a {

        protected OpenHelper() {
            super(null);
        }

        @Override
        public final void a(org.greenrobot.greendao.database.b db) {
            // Passes false, so the statements have no IF NOT EXISTS. SQLite rejects them if any of
            // these tables or indexes already exist, so this path only fits an empty database.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {

        /**
         * oldVersion and newVersion are ignored, so any version change, in either direction,
         * discards every stored row in all ten tables.
         */
        @Override
        public final void b(org.greenrobot.greendao.database.b db, int oldVersion, int newVersion) {
            // The drop has to come first. createAllTables is called with false here, and its
            // CREATE statements would be rejected while the old tables still existed.
            dropAllTables(db);
            createAllTables(db, false);
        }
    }

    /**
     * Passes the ten DAO classes to a in the same order as the tables in createAllTables. A new
     * table here would need an entry both in the schema methods and in this list.
     */
    public DaoMaster(org.greenrobot.greendao.database.b db) {
        super(db);

        a(AssetEntryDao.class);
        a(GameEntryDao.class);
        a(GlanceAssetsEntryDao.class);
        a(GlanceCategoryEntryDao.class);
        a(GlanceCategoryMappingEntryDao.class);
        a(GlanceEntryDao.class);
        a(GlanceLanguageEntryDao.class);
        a(LikedGlanceEntryDao.class);
        a(UserActionsEntryDao.class);
        a(BeaconEntryDao.class);

    }

}
