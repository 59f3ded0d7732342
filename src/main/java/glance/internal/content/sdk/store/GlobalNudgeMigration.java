/*
 * Room migration from schema version 90400 to 90500 that creates GLOBAL_NUDGE_ENTITY and adds a
 * SERVING_ID column to GLANCE_ENTITY. The two statements are independent, and neither reads the
 * other's result.
 */
package glance.internal.content.sdk.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GlobalNudgeMigration extends Migration {

    public GlobalNudgeMigration() {
        super(90400, 90500);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Create GLOBAL_NUDGE_ENTITY table
        database.execSQL("\n" +
            "            CREATE TABLE IF NOT EXISTS `GLOBAL_NUDGE_ENTITY` (\n" +
            "                `NUDGE_ID` INTEGER NOT NULL, \n" +
            "                `NUDGE_TYPE` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `PRIORITY` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `POSITION` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `FREQUENCY` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `MAX_CAPPING` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `TOTAL_PAGE` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `NUDGE_PAGE_SHOWN` INTEGER NOT NULL DEFAULT 1, \n" +
            "                `NUDGE_RENDER_COUNT` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `IS_NUDGE_COMPLETED` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `RENDER_AT` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `CREATED_AT` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `UPDATED_AT` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `EXPIRED_AT` INTEGER NOT NULL DEFAULT 0, \n" +
            "                `NUDGE_META` TEXT, \n" +
            "                PRIMARY KEY(`NUDGE_ID`)\n" +
            "            )\n" +
            "        ");

        // Add SERVING_ID column to GLANCE_ENTITY table
        database.execSQL("ALTER TABLE GLANCE_ENTITY ADD COLUMN SERVING_ID TEXT");
    }
}
