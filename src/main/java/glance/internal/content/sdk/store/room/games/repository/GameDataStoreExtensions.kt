package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity

// Blocking wrappers around the DAO calls; each runs under the helper's default timeout.
internal fun GameDao.safeAddGame(
    gameEntity: GameEntity
) = safeRunBlocking {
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
    gameExists(gameId)
}

/**
 * An empty list can mean no stored games or the helper's fallback value; callers cannot tell
 * which.
 */
internal fun GameDao.safeGetAllGames() = safeRunBlockingWithDefault(emptyList<GameEntity>()) {
    getAllGames()
}
