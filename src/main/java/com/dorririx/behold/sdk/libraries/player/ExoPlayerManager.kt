/*
 * Holds one process-wide PlayerHelper. The helper lazily opens a shared SimpleCache, hands out a
 * cache-first HTTP data source factory and player settings, and preloads the start of story urls
 * into that cache on one background thread. A map of running preloads lets each url load once
 * until cancelPreCache or release clears the map. After release, the next call that needs the
 * cache opens a new one.
 */
package com.dorririx.behold.sdk.libraries.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The stories' players share one media cache (`cacheDir/behold_media`, LRU past 100 MiB). */
object ExoPlayerManager {
    /** The url of the story that last started playing. */
    @Volatile var currentUrl: String? = null

    private val helper = PlayerHelper()

    fun getHelper() = helper

    class PlayerHelper internal constructor() {
        /**
         * Null until the cache is first needed, and null again after release.
         */
        private var cache: SimpleCache? = null
        private val preloads = Executors.newSingleThreadExecutor()
        private val running = ConcurrentHashMap<String, Future<*>>()

        /**
         * Synchronized so that two threads cannot open two caches on one folder, which SimpleCache
         * rejects.
         */
        @Synchronized
        private fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "behold_media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(context.applicationContext)
        ).also { cache = it }

        fun getBandwidthMeter(context: Context) = DefaultBandwidthMeter.getSingletonInstance(context)

        fun getLoadControl(context: Context): LoadControl = DefaultLoadControl()

        /** Stories fill the page: the video is cropped to the screen. */
        fun getPlayerComponent(context: Context): Int = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

        /**
         * Reads come from the shared cache first and from the network otherwise.
         */
        fun getDataSourceFactory(context: Context): DataSource.Factory = CacheDataSource.Factory()
            .setCache(cache(context))
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())

        /** Starts caching the start of [url] in the background, once per url. */
        fun preCache(context: Context, url: String) {
            val factory = getDataSourceFactory(context) as CacheDataSource.Factory
            // Entries are keyed by url, so a second call for a url that is loading or already
            // loaded adds nothing. Only a failed load removes its entry, so that url can be tried
            // again.
            running.computeIfAbsent(url) {
                preloads.submit {
                    try {
                        // Blocks the preload thread until bytes 0 to 524,288 are cached; preloads
                        // run one after another in call order.
                        CacheWriter(factory.createDataSource(), DataSpec(Uri.parse(url), 0, PRELOAD_BYTES), null, null).cache()
                    } catch (e: Exception) {
                        running.remove(url)
                    }
                }
            }
        }

        fun cancelPreCache() {
            // cancel(true) interrupts a running write, and clearing the map lets the same urls be
            // preloaded again.
            running.values.forEach { it.cancel(true) }
            running.clear()
        }

        /**
         * Returns the bytes already cached for url from its start to its end, looked up with the
         * url text as key.
         */
        fun getCachedBytes(context: Context, url: String): Long = cache(context).getCachedBytes(url, 0, C.LENGTH_UNSET.toLong())

        @Synchronized
        fun release() {
            cancelPreCache()
            // Releasing the cache before dropping the reference frees the folder for the next
            // SimpleCache.
            cache?.release()
            cache = null
        }
    }

    private const val PRELOAD_BYTES = 512L * 1024
}
