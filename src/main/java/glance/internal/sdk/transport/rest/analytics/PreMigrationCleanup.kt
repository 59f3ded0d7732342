package glance.internal.sdk.transport.rest.analytics

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** 90400 -> 90500: the events already sent are dropped before the last step. */
class PreMigrationCleanup : Migration(90400, 90500) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(AnalyticsRoomDatabase_Impl.CREATE_TABLE)
        db.execSQL("DELETE FROM analytics WHERE sent = 1")
    }
}
