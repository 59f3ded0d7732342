/*
 * Loads all games from the DAO, waiting at most effectiveTimeout milliseconds for the query to
 * finish.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun runAllGamesWithTimeout(
    effectiveTimeout: Long,
    gameDao: GameDao
): List<GameEntity>? {
    // If the time runs out, the query is cancelled and the function returns null instead of a
    // list.
    return withTimeoutOrNull(effectiveTimeout) {
        gameDao.getAllGames() // ✅ Suspend function
    }
}
