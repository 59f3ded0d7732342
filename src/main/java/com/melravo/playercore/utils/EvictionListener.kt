/*
 * Receives the cache and the span each time a span is evicted.
 */
package com.melravo.playercore.utils

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan

fun interface EvictionListener {
    fun onSpanEvicted(cache: Cache, span: CacheSpan)
}
