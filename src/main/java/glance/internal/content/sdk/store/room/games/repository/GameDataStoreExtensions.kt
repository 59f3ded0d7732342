/*
 * Gives callers synchronous access to GameDao by running each query or write inside a blocking
 * helper. The four internal functions above the divider and the public ones below follow the same
 * pattern. Reads pass a fallback value (false or an empty list) to safeRunBlockingWithDefault,
 * while writes go through safeRunBlocking.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

// Blocking wrappers around the DAO calls; each runs under the helper's default timeout.
internal fun GameDao.safeAddGame(
    gameEntity: GameEntity
) = safeRunBlocking {
    // The expression body makes this function's return type whatever safeRunBlocking yields, and
    // safeAddOrUpdateGame works the same way.
    insertGame(gameEntity)
}

internal fun GameDao.safeAddOrUpdateGame(
    gameEntity: GameEntity
) = safeRunBlocking {
    insertOrUpdateGame(gameEntity)
}

internal fun GameDao.safeGameExists(
    gameId: String
) = safeRunBlockingWithDefault(false) {
    // When the helper returns its default, a caller sees false exactly as if the game were absent.
    gameExists(gameId)
}

internal fun GameDao.safeGetAllGames() = safeRunBlockingWithDefault(emptyList<GameEntity>()) {
    getAllGames()
}

// ------------------ GameDao Timeout Extensions ------------------

// Each call blocks on the DAO query under the helper's default timeout
fun GameDao.safeGetTopRecentlyPlayedGames(limit: Int): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        // The limit reaches the DAO unchecked, and the list keeps the query's order.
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
    return safeRunBlockingWithDefault(emptyList()) {
        getShouldBePreCachedGames(preCacheGameQueueSize)
    }
}

fun GameDao.safeGetTrendingGames(): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getTrendingGames()
    }
}

fun GameDao.safeRemoveGameById(gameId: String) {
    safeRunBlocking {
        // This function is declared as Unit, so the helper's result is discarded, unlike in the
        // add functions.
        removeGameById(gameId)
    }
}

fun GameDao.safeGetUserIntendedCachedGames(): List<GameEntity> {
    return safeRunBlockingWithDefault(emptyList()) {
        getUserIntendedCachedGames()
    }
}
