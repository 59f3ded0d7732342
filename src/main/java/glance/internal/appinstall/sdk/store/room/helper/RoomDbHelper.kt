package glance.internal.appinstall.sdk.store.room.helper

import androidx.room.RoomDatabase
import glance.internal.sdk.commons.util.Helper

/** Clears every table of the app-install database (AppInstallManager.reset). */
class RoomDbHelper(private val database: RoomDatabase) : Helper {
    override fun clear() = database.clearAllTables()
}
