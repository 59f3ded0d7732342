package glance.render.sdk.utils

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import glance.internal.sdk.config.DashCacheConfig
import java.io.File

/** The one disk cache of DASH segments, sized by its [DashCacheConfig]; made once per process. */
class DashCacheManager private constructor(context: Context, config: DashCacheConfig) {
    val cache = SimpleCache(
        File(context.cacheDir, "glance_dash_cache"),
        LeastRecentlyUsedCacheEvictor(config.maxCacheSizeBytes),
        StandaloneDatabaseProvider(context)
    )

    companion object {
        @Volatile
        private var instance: DashCacheManager? = null

        /** The manager made by the first call; later configs change nothing. Null before any call. */
        fun getInstance(): DashCacheManager? = instance

        @Synchronized
        fun getInstance(context: Context, config: DashCacheConfig): DashCacheManager =
            instance ?: DashCacheManager(context.applicationContext, config).also { instance = it }
    }
}
