package com.melravo.playercore.api.caching;

import com.melravo.playercore.logging.CacheState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Repository responsible for managing offline file caching operations.
 *
 * <p>Implementations persist cacheRequests, query cache availability,
 * expose size and status observers, and provide cleanup helpers.</p>
 */
public interface CacheRepository {
    /**
     * This is a suspending call, so a Kotlin caller awaits completion through the continuation.
     */
    Object cacheRequests(List<CacheRequest> requests, Continuation<? super Unit> continuation);

    boolean isCached(String key);

    ArrayList getCachedKeys(String vidId);

    /**
     * By default this returns "-1" at once without suspending, so implementations that do not
     * track size report "-1".
     */
    default Object getCacheSize(String cacheSize, Continuation<? super String> continuation) {
        return "-1";
    }

    void observeCacheSize(String vId, Function2<? super Long, ? super CacheState, Unit> callback);

    void clearAll();

    void removeEntry(String vId);

    /**
     * By default this returns null, meaning no status is known unless an implementation overrides
     * it.
     */
    default String getCacheStatus(String vId) {
        return null;
    }
}
