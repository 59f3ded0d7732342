package com.dorririx.behold.sdk.libraries.videocache

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/** The disk cache of progressive (non-DASH) videos the native player streams through. */
object VideoCacheProvider {
    private const val MAX_BYTES = 100L * 1024 * 1024

    @Volatile
    var cache: SimpleCache? = null
        private set

    /** Makes the cache once; later calls keep it. */
    @Synchronized
    fun initialize(context: Context) {
        if (cache == null) {
            val app = context.applicationContext
            cache = SimpleCache(File(app.cacheDir, "glance_video_cache"), LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                StandaloneDatabaseProvider(app))
        }
    }
}
