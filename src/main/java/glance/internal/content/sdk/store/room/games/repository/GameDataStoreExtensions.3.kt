package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity

fun GameDao.safeGetTopUserIntendedCachedGames(limit: Int): List<GameEntity> {
    // Empty list is the default given to safeRunBlockingWithDefault, so callers cannot tell it
    // apart from having no cached games.
    return safeRunBlockingWithDefault(emptyList()) {
        getTopUserIntendedCachedGames(limit)
    }
}

fun GameDao.safeGetTrendingGames(): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getTrendingGames()
    }
}

/**
 * Declared to return Unit, so callers get no sign whether a game was removed.
 */
fun GameDao.safeRemoveGameById(gameId: String) {
    return safeRunBlocking {
        removeGameById(gameId)
    }
}

fun GameDao.safeGetUserIntendedCachedGames(): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getUserIntendedCachedGames()
    }
}
