package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity

// ------------------ GameDao Timeout Extensions ------------------

// Each call blocks on the DAO query under the helper's default timeout
fun GameDao.safeGetTopRecentlyPlayedGames(limit: Int): List<GameEntity> {
    // An empty list can mean either no matching games or the helper's default, so callers cannot
    // tell a failed or timed-out query from an empty table.
    return safeRunBlockingWithDefault(emptyList()) {
        getTopRecentlyPlayedGames(limit)
    }
}

fun GameDao.safeGetTopPreCachedGames(limit: Int): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getTopPreCachedGames(limit)
    }
}

fun GameDao.safeGetTopUserIntendedCachedGames(limit: Int): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getTopUserIntendedCachedGames(limit)
    }
}

fun GameDao.safeGetShouldBePreCachedGames(preCacheGameQueueSize: Int): List<GameEntity> {
    // Same empty fallback as above; the queue size is passed to the DAO unchecked.
    return safeRunBlockingWithDefault(emptyList()) {
        getShouldBePreCachedGames(preCacheGameQueueSize)
    }
}
