/*
 * Room migration from schema version 81900 to 82000 that adds three feed-cache tables. Bubbles and
 * glances are each keyed by id and store their data as TEXT, and a per-key record holds the online
 * feed session.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FeedCacheMigration extends Migration {
    public FeedCacheMigration() {
        super(81900, 82000);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `FEED_CACHE_BUBBLES` (`id` TEXT NOT NULL, `bubbleData` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The seen column here and unseenGlancesReported in the next table default to 0, so
        // inserts may omit them. servedAtTime may be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `FEED_CACHE_GLANCES` (`glanceID` TEXT NOT NULL, `bubbleId` TEXT NOT NULL, `glanceData` TEXT NOT NULL, `servedAtTime` INTEGER, `seen` INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(`glanceID`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `ONLINE_FEED_SESSION_META` (`key` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `pageSize` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `sessionStart` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `unseenGlancesReported` INTEGER DEFAULT 0 NOT NULL,  `extras` TEXT, PRIMARY KEY(`key`))");
    }
}
