/*
 * Room migration from schema version 82400 straight to 82600 that creates WIDGET_ASSET_ENTITY,
 * keyed by text ID with a required GROUP_NAME.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WidgetAssetTableMigration extends Migration {

    public WidgetAssetTableMigration() {
        // The range spans two versions, so this one migration covers an upgrade from 82400 to
        // 82600.
        super(82400, 82600);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `WIDGET_ASSET_ENTITY` (" +
            "`ID` TEXT NOT NULL, " +
            "`GROUP_NAME` TEXT NOT NULL, " +
            "PRIMARY KEY(`ID`))");
    }
}
