package com.melravo.playercore.api.util;

import com.melravo.playercore.utils.EvictionListener;

/**
 * A media3 cache evictor that tells a listener which span it evicted.
 */
public interface CacheEvictor extends androidx.media3.datasource.cache.CacheEvictor {
    void setEvictionListener(EvictionListener evictionListener);

    void onCacheClosed();

    @Override
    default boolean requiresCacheSpanTouches() {
        return true;
    }
}
