/*
 * Keeps every cached span in a set ordered by last touch and deletes the least recently touched
 * ones whenever the tracked byte total would pass maxBytes. The cache reports added, removed and
 * touched spans through the callbacks, which keep spans and currentSize in step. A touch is
 * handled as a removal followed by an addition. Eviction goes through cache.removeSpan, and an
 * optional listener hears about each evicted span.
 */
package com.melravo.playercore.exoplayer;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheSpan;

import com.melravo.playercore.api.util.CacheEvictor;
import com.melravo.playercore.utils.EvictionListener;

import java.util.TreeSet;

public final class LruCacheEvictor implements CacheEvictor {
    /**
     * Optional; while null, evictions happen without being reported.
     */
    public EvictionListener listener = null;
    /**
     * Byte budget: evictToFit deletes spans until currentSize plus the incoming length is at most
     * this.
     */
    public final long maxBytes;
    /**
     * Sum of the lengths of the spans in spans; onSpanAdded raises it and onSpanRemoved lowers it.
     */
    public long currentSize;
    // the comparator decides which span is evicted first
    public final TreeSet<CacheSpan> spans = new TreeSet<>(LruCacheEvictor::compareByLastTouch);

    public LruCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public final void onSpanRemoved(Cache cache, CacheSpan span) {
        this.spans.remove(span);
        this.currentSize -= span.length;
    }

    @Override
    public final void onStartFile(Cache cache, String key, long position, long length) {
        // A length of -1 means the length is not known, so no room is reserved before the write
        // starts.
        if (length != -1) {
            evictToFit(cache, length);
        }
    }

    @Override
    public final void setEvictionListener(EvictionListener evictionListener) {
        this.listener = evictionListener;
    }

    @Override
    public final void onCacheInitialized() {
    }

    @Override
    public final void onSpanAdded(Cache cache, CacheSpan span) {
        this.spans.add(span);
        this.currentSize += span.length;
        // Passes 0 because the new span is already counted. For example, with maxBytes 100,
        // currentSize 90 and a 20-byte span, the total is 110, so the oldest spans are removed
        // until it is at most 100.
        evictToFit(cache, 0L);
    }

    @Override
    public final void onSpanTouched(Cache cache, CacheSpan old, CacheSpan newSpan) {
        // The removal must come first so the old length is subtracted and the old entry leaves the
        // set before newSpan is sorted by its own timestamp.
        onSpanRemoved(cache, old);
        onSpanAdded(cache, newSpan);
    }

    @Override
    public final void onCacheClosed() {
    }

    public final void evictToFit(Cache cache, long length) {
        // The body never changes spans or currentSize itself, so the loop ends only if cache.removeSpan
        // leads to onSpanRemoved.
        while (this.currentSize + length > this.maxBytes && !this.spans.isEmpty()) {
            // The head of the set is the least recently touched span under the comparator.
            CacheSpan span = this.spans.first();
            cache.removeSpan(span);
            // The field is read once, so the null check and the call use the same reference.
            EvictionListener evictionListener = this.listener;
            if (evictionListener != null) {
                evictionListener.onSpanEvicted(cache, span);
            }
        }
    }

    /** Least recently touched first; spans touched at the same time in span order. */
    private static int compareByLastTouch(CacheSpan a, CacheSpan b) {
        // The sign of the difference is tested instead of casting it to int: a difference of 2^32
        // would become 0 as an int and wrongly tie.
        long diff = a.lastTouchTimestamp - b.lastTouchTimestamp;
        // Falling back to span order matters because a TreeSet treats a comparison of 0 as a
        // duplicate and would drop one of the two spans.
        return diff == 0 ? a.compareTo(b) : (diff < 0 ? -1 : 1);
    }
}
