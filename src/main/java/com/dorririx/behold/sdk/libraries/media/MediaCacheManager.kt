/*
 * Thin front for the player helper's preloader: preload queues each url, cancelPreload stops
 * preloads, and releaseCache also closes the shared cache.
 */
package com.dorririx.behold.sdk.libraries.media

import android.content.Context
import com.dorririx.behold.sdk.libraries.player.ExoPlayerManager

/** Preloads the stories' videos into the players' cache. */
object MediaCacheManager {
    fun preload(context: Context, urls: List<String>) {
        urls.forEach { ExoPlayerManager.getHelper().preCache(context, it) }
    }

    fun cancelPreload(context: Context) = ExoPlayerManager.getHelper().cancelPreCache()

    fun releaseCache(context: Context) = ExoPlayerManager.getHelper().release()
}
