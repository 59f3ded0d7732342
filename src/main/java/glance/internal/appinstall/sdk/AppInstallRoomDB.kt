package glance.internal.appinstall.sdk

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import glance.internal.appinstall.sdk.store.room.dao.PreinstallTimestampDao
import glance.internal.appinstall.sdk.store.room.repository.AssetDao

/**
 * The app-install database of the SDK. Room finds its implementation, AppInstallRoomDB_Impl, by name.
 */
abstract class AppInstallRoomDB : RoomDatabase() {
    abstract fun appPackageDao(): AssetDao
    abstract fun preinstallTimestampDao(): PreinstallTimestampDao

    /** The pre-installed apps live in the same table as their install timestamps. */
    fun preinstalledDao(): PreinstallTimestampDao = preinstallTimestampDao()

    companion object {
        const val DB_NAME = "glance_app_install.db"

        @Volatile
        private var instance: AppInstallRoomDB? = null

        fun getInstance(context: Context): AppInstallRoomDB = instance ?: synchronized(this) {
            // The code reads the store synchronously from receivers and the UI too (the notification actions).
            instance ?: Room.databaseBuilder(context.applicationContext, AppInstallRoomDB::class.java, DB_NAME)
                .allowMainThreadQueries().build().also { instance = it }
        }
    }
}
