package glance.internal.sdk.transport.rest.analytics

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** A version step of glance_analytics.db: the analytics table keeps its rows and gets the current schema where it has none. */
class VersionRangeMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) = db.execSQL(AnalyticsRoomDatabase_Impl.CREATE_TABLE)
}
