/*
 * Purges global nudge rows whose expiry has passed. The interface exposes one delete, and the
 * implementation runs it as a single statement through the shared execute helper against the table
 * that CREATE_TABLE defines.
 */
package glance.internal.content.sdk.nudge.upgrade

import androidx.room.RoomDatabase
import glance.internal.content.sdk.store.execute

/** The global nudges (`GLOBAL_NUDGE_ENTITY`, as `GlobalNudgeMigration` creates it) that the glance store purges. */
interface GlobalNudgeDao {
    fun deleteExpiredNudge()
}

/** Hand-written Room implementation of GlobalNudgeDao. */
class GlobalNudgeDao_Impl(private val database: RoomDatabase) : GlobalNudgeDao {

    override fun deleteExpiredNudge() {
        // Compares against the device clock in epoch milliseconds at call time. A row whose
        // EXPIRED_AT equals now is deleted, and a row left at the column default 0 goes on any
        // call.
        database.execute("DELETE FROM GLOBAL_NUDGE_ENTITY WHERE EXPIRED_AT <= ?", System.currentTimeMillis())
    }

    companion object {
        /**
         * Run by GlanceRoomDB_Impl when it creates all tables; NUDGE_META is the only column that
         * may be null.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `GLOBAL_NUDGE_ENTITY` (`NUDGE_ID` INTEGER NOT NULL, " +
            "`NUDGE_TYPE` INTEGER NOT NULL DEFAULT 0, `PRIORITY` INTEGER NOT NULL DEFAULT 0, `POSITION` INTEGER NOT NULL DEFAULT 0, " +
            "`FREQUENCY` INTEGER NOT NULL DEFAULT 0, `MAX_CAPPING` INTEGER NOT NULL DEFAULT 0, `TOTAL_PAGE` INTEGER NOT NULL DEFAULT 0, " +
            "`NUDGE_PAGE_SHOWN` INTEGER NOT NULL DEFAULT 1, `NUDGE_RENDER_COUNT` INTEGER NOT NULL DEFAULT 0, " +
            "`IS_NUDGE_COMPLETED` INTEGER NOT NULL DEFAULT 0, `RENDER_AT` INTEGER NOT NULL DEFAULT 0, " +
            "`CREATED_AT` INTEGER NOT NULL DEFAULT 0, `UPDATED_AT` INTEGER NOT NULL DEFAULT 0, " +
            "`EXPIRED_AT` INTEGER NOT NULL DEFAULT 0, `NUDGE_META` TEXT, PRIMARY KEY(`NUDGE_ID`))"
    }
}
