/*
 * Room schema step that runs the table-creation statement, then adds the disabledState column only
 * when the existing analytics table lacks it.
 */
package glance.internal.sdk.transport.rest.analytics

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** 81900 -> 82000: the disabled-state events get their column in the analytics table. */
class ColumnMigration : Migration(81900, 82000) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(AnalyticsRoomDatabase_Impl.CREATE_TABLE)
        // LIMIT 0 reads no rows, only column names, so a missing column gives index -1.
        db.query("SELECT * FROM analytics LIMIT 0").use { c ->
            if (c.getColumnIndex("disabledState") < 0) db.execSQL("ALTER TABLE analytics ADD COLUMN disabledState INTEGER NOT NULL DEFAULT 0")
        }
    }
}
