/*
 * Loads the native games from the DAO, giving up on the query after effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun runNativeGamesWithTimeout(
    effectiveTimeout: Long,
    gameDao: GameDao
): List<GameEntity>? {
    // If the time runs out, the query is cancelled and the function returns null instead of a
    // list.
    return withTimeoutOrNull(effectiveTimeout) {
        gameDao.getNativeGames()
    }
}
