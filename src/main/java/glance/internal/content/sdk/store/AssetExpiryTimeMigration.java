/*
 * Room migration from schema version 82600 to 82700 that adds a nullable EXPIRY_TIME integer
 * column to ASSET_ENTITY, which existing rows read as NULL.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AssetExpiryTimeMigration extends Migration {

    public AssetExpiryTimeMigration() {
        super(82600, 82700);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE ASSET_ENTITY ADD COLUMN EXPIRY_TIME INTEGER");
    }
}
