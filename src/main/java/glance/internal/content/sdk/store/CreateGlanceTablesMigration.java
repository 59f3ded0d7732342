/*
 * Room migration from schema version 82000 to 82100 that creates nine content tables and their
 * indexes in one pass: language, category, category mapping, glance, asset, asset mapping, liked
 * glance, game and beacon. Each CREATE TABLE runs before the indexes on it, since an index needs
 * its table to exist. No table declares foreign keys, so the tables themselves could be created in
 * any order. When both are registered, an upgrade from 81900 to 82100 runs FeedCacheMigration
 * (81900 to 82000) and then this one.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CreateGlanceTablesMigration extends Migration {

    public CreateGlanceTablesMigration() {
        super(82000, 82100);
    }

    /**
     * Every statement uses IF NOT EXISTS, so a table or index that is already present is left
     * alone rather than raising an error. An existing table therefore keeps its old columns, and
     * only Room's schema check after migration catches a mismatch with the entity definitions.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Create GLANCE_LANGUAGE_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GLANCE_LANGUAGE_ENTITY` (" +
            "`ID` TEXT NOT NULL, " +
            "`DISPLAY_NAME` TEXT, " +
            "`IS_USER_SUBSCRIBED` INTEGER, " +
            "`DEFAULT_SUBSCRIPTION` INTEGER, " +
            "`IS_SUBSCRIPTION_MODIFIABLE` INTEGER, " +
            "`IMAGE_URI` TEXT, " +
            "`DOWNLOADED_URI` TEXT, " +
            "`IS_NEW` INTEGER, " +
            "`CREATED_AT` INTEGER NOT NULL, " +
            "`UPDATED_AT` INTEGER NOT NULL, " +
            "`DOWNLOAD_STATE` INTEGER, " +
            "`DOWNLOAD_ID` INTEGER, " +
            "`IS_ACTIVE` INTEGER NOT NULL, " +
            "`IMAGE_DOWNLOAD_ATTEMPT_COUNT` INTEGER NOT NULL, " +
            "`SEQUENCE` INTEGER NOT NULL, " +
            "PRIMARY KEY(`ID`))");
        // The index name follows Room's index_<table>_<column> pattern. Room compares index names
        // and columns during validation, so renaming the index here alone would fail that check.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GLANCE_LANGUAGE_ENTITY_DOWNLOAD_STATE` ON `GLANCE_LANGUAGE_ENTITY` (`DOWNLOAD_STATE`)");

        // Create GLANCE_CATEGORY_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GLANCE_CATEGORY_ENTITY` (" +
            "`ID` TEXT NOT NULL, " +
            "`DISPLAY_NAME` TEXT, " +
            "`IS_USER_SUBSCRIBED` INTEGER, " +
            "`DEFAULT_SUBSCRIPTION` INTEGER, " +
            "`IS_SUBSCRIPTION_MODIFIABLE` INTEGER, " +
            "`IMAGE_URI` TEXT, " +
            "`DOWNLOADED_URI` TEXT, " +
            "`CREATED_AT` INTEGER NOT NULL, " +
            "`UPDATED_AT` INTEGER NOT NULL, " +
            "`DOWNLOADED_STATE` INTEGER, " +
            "`DOWNLOAD_ID` INTEGER, " +
            "`IS_ACTIVE` INTEGER NOT NULL, " +
            "`IMAGE_DOWNLOAD_ATTEMPT_COUNT` INTEGER NOT NULL, " +
            "`LANGUAGE_ID` TEXT, " +
            "PRIMARY KEY(`ID`))");
        // The category table spells its state column DOWNLOADED_STATE, unlike the language table's
        // DOWNLOAD_STATE, so both the index name and the indexed column use that spelling.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GLANCE_CATEGORY_ENTITY_DOWNLOADED_STATE` ON `GLANCE_CATEGORY_ENTITY` (`DOWNLOADED_STATE`)");

        // Create GLANCE_CATEGORY_MAPPING_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GLANCE_CATEGORY_MAPPING_ENTITY` (" +
            "`MAPPING_ID` TEXT NOT NULL, " +
            "`CATEGORY_ID` TEXT, " +
            "`GLANCE_ID` TEXT, " +
            "PRIMARY KEY(`MAPPING_ID`))");
        // Categories are linked to glances through plain TEXT columns with no foreign keys, so
        // nothing stops a mapping row from naming a missing category or glance.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GLANCE_CATEGORY_MAPPING_ENTITY_CATEGORY_ID` ON `GLANCE_CATEGORY_MAPPING_ENTITY` (`CATEGORY_ID`)");
        // Lookups by glance need this separate index, because SQLite uses an index only from its
        // leftmost column and cannot serve them from the CATEGORY_ID index.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GLANCE_CATEGORY_MAPPING_ENTITY_GLANCE_ID` ON `GLANCE_CATEGORY_MAPPING_ENTITY` (`GLANCE_ID`)");

        // Create GLANCE_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GLANCE_ENTITY` (" +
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
            "PRIMARY KEY(`GLANCE_ID`))");
        // BUBBLE_ID is the only indexed column of GLANCE_ENTITY. GlobalNudgeMigration later adds a
        // nullable SERVING_ID column to this table, which existing rows read as NULL.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GLANCE_ENTITY_BUBBLE_ID` ON `GLANCE_ENTITY` (`BUBBLE_ID`)");

        // Create ASSET_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `ASSET_ENTITY` (" +
            "`ASSET_ID` TEXT NOT NULL, " +
            "`TYPE` INTEGER NOT NULL, " +
            "`NETWORK_TYPE` INTEGER NOT NULL, " +
            "`DOWNLOAD_STATE` INTEGER NOT NULL, " +
            "`URI` TEXT, " +
            "`DOWNLOAD_URI` TEXT, " +
            "`CHECKSUM` TEXT, " +
            "`DOWNLOAD_ID` INTEGER, " +
            "`GLANCE_ID` TEXT NOT NULL, " +
            "`DOWNLOAD_SUBMITTED_AT` INTEGER, " +
            "`DOWNLOAD_COMPLETED_AT` INTEGER, " +
            "`DOWNLOAD_ATTEMPT_COUNT` INTEGER NOT NULL, " +
            "`IGNORE_DAILY_CAPPING` INTEGER, " +
            "`IS_DATA_SAVER_MODE_AT_SUBMIT` INTEGER NOT NULL, " +
            "`IS_QUEUED_ATTEMPTED` INTEGER NOT NULL, " +
            "`DOWNLOAD_SIZE` INTEGER, " +
            "PRIMARY KEY(`ASSET_ID`))");
        // ASSET_ENTITY is created here without EXPIRY_TIME, which AssetExpiryTimeMigration adds
        // later. GLANCE_ASSETS_MAPPING, created next, gets no secondary index. Its composite key
        // (GLANCE_ID, ASSET_ID) rejects a second row for the same pair and serves lookups by
        // GLANCE_ID, but it cannot serve lookups by ASSET_ID alone. MAPPING_ID is outside that
        // key, so rows may share it.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ASSET_ENTITY_DOWNLOAD_STATE` ON `ASSET_ENTITY` (`DOWNLOAD_STATE`)");

        // Create GLANCE_ASSETS_MAPPING table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GLANCE_ASSETS_MAPPING` (" +
            "`MAPPING_ID` TEXT NOT NULL, " +
            "`GLANCE_ID` TEXT NOT NULL, " +
            "`ASSET_ID` TEXT NOT NULL, " +
            "PRIMARY KEY(`GLANCE_ID`, `ASSET_ID`))");

        // Create LIKED_GLANCE_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `LIKED_GLANCE_ENTITY` (" +
            "`GLANCE_ID` TEXT NOT NULL, " +
            "`LAST_LIKED_TIME` INTEGER, " +
            "`SOURCE` TEXT, " +
            "PRIMARY KEY(`GLANCE_ID`))");
        // Indexing LAST_LIKED_TIME lets queries that filter or order liked glances by time avoid
        // scanning and sorting the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_LIKED_GLANCE_ENTITY_LAST_LIKED_TIME` ON `LIKED_GLANCE_ENTITY` (`LAST_LIKED_TIME`)");

        // Create GAME_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `GAME_ENTITY` (" +
            "`ID` TEXT NOT NULL, " +
            "`CATEGORY_NAME` TEXT, " +
            "`BANNER_URL` TEXT NOT NULL, " +
            "`ICON_URL` TEXT NOT NULL, " +
            "`GAME_URL` TEXT NOT NULL, " +
            "`OFFLINE_GAME_URL` TEXT, " +
            "`CACHED_GAME_URI` TEXT, " +
            "`NAME` TEXT, " +
            "`DESCRIPTIONS` TEXT, " +
            "`IS_TRENDING` INTEGER, " +
            "`IS_OFFLINE` INTEGER NOT NULL, " +
            "`IS_HAS_NATIVE_APP` INTEGER, " +
            "`SERP_SCORE` REAL, " +
            "`CREATED_AT` INTEGER, " +
            "`MODIFIED_AT` INTEGER NOT NULL, " +
            "`RECENTLY_PLAYED_AT` INTEGER NOT NULL, " +
            "`CTA_TEXT` TEXT, " +
            "`CTA_BACKGROUND_COLOR` TEXT, " +
            "`PRECACHE` INTEGER, " +
            "`GAME` TEXT, " +
            "`IS_LANDSCAPE` INTEGER, " +
            "PRIMARY KEY(`ID`))");
        // The composite index serves queries that filter on CATEGORY_NAME, optionally followed by
        // MODIFIED_AT and then RECENTLY_PLAYED_AT. A query on RECENTLY_PLAYED_AT alone cannot use
        // it, since SQLite matches index columns from the left.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_GAME_ENTITY_CATEGORY_NAME_MODIFIED_AT_RECENTLY_PLAYED_AT` ON `GAME_ENTITY` (`CATEGORY_NAME`, `MODIFIED_AT`, `RECENTLY_PLAYED_AT`)");

        // Create BEACON_ENTITY table
        database.execSQL("CREATE TABLE IF NOT EXISTS `BEACON_ENTITY` (`BEACON_ID` TEXT NOT NULL, `URL` TEXT NOT NULL, `STATE` INTEGER NOT NULL, `RETRY_COUNT` INTEGER NOT NULL, `GLANCE_ID` TEXT, `CREATED_AT` INTEGER NOT NULL, `EXPIRY_TIME_IN_SECS` INTEGER, `VALIDATION_INTERVAL_IN_SECS` INTEGER, `BEACON_TYPE` INTEGER NOT NULL, PRIMARY KEY(`BEACON_ID`))");
        // In BEACON_ENTITY, EXPIRY_TIME_IN_SECS and VALIDATION_INTERVAL_IN_SECS are nullable, so a
        // beacon row may carry neither value.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_BEACON_ENTITY_STATE` ON `BEACON_ENTITY` (`STATE`)");
    }
}
