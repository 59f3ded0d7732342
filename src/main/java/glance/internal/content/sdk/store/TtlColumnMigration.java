/*
 * Room migration from schema version 90500 to 90600 that adds a ttl column to two asset tables.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TtlColumnMigration extends Migration {

    public TtlColumnMigration() {
        super(90500, 90600);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // SQLite refuses to add a NOT NULL column without a non-null default, so existing rows are
        // filled with -1.
        database.execSQL("ALTER TABLE DOWNLOAD_QUEUED_ASSETS ADD COLUMN ttl INTEGER NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE SDK_ASSETS_ENTRY ADD COLUMN ttl INTEGER NOT NULL DEFAULT -1");
    }
}
