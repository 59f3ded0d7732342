/*
 * Declares the content database's DAO accessors and hands out one process-wide instance.
 * getInstance uses double-checked locking on a volatile field, so concurrent first callers end up
 * sharing a single built database.
 */
package glance.internal.content.sdk.store

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.content.sdk.store.room.category.dao.CategoryDao
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao
import glance.internal.content.sdk.store.room.games.dao.GamesDao
import glance.internal.content.sdk.store.room.glance.dao.AssetMappingDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LikedGlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LsGlanceTrackingDao
import glance.internal.content.sdk.store.room.language.dao.GlanceLanguageDao

/**
 * The content database of the SDK. Room finds its implementation, GlanceRoomDB_Impl, by name.
 */
abstract class GlanceRoomDB : RoomDatabase() {
    /**
     * Each accessor is overridden in GlanceRoomDB_Impl to return a lazily built DAO bound to this
     * database.
     */
    abstract fun categoryDao(): CategoryDao
    abstract fun categoryMappingDao(): CategoryMappingDao
    abstract fun gamesDao(): GamesDao
    abstract fun glanceLanguageDao(): GlanceLanguageDao
    abstract fun likedGlanceDao(): LikedGlanceDao
    abstract fun assetMappingDao(): AssetMappingDao
    abstract fun glanceDao(): GlanceDao
    abstract fun lsGlanceTrackingDao(): LsGlanceTrackingDao
    abstract fun localStore(): LocalStore
    abstract fun beaconDao(): BeaconRepository
    abstract fun globalNudgeDao(): glance.internal.content.sdk.nudge.upgrade.GlobalNudgeDao

    companion object {
        const val DB_NAME = "glance_content.db"

        @Volatile
        private var instance: GlanceRoomDB? = null

        @JvmStatic
        fun getInstance(context: Context): GlanceRoomDB = instance ?: synchronized(this) {
            // The second null check inside the lock makes a thread that waited while another was
            // building return that instance rather than build again. applicationContext keeps a
            // passed Activity out of the singleton.
            instance ?: Room.databaseBuilder(context.applicationContext, GlanceRoomDB::class.java, DB_NAME)
                .build().also { instance = it }
        }
    }
}
