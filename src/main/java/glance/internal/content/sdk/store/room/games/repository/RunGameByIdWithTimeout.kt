/*
 * Looks up the game with the given gameId through the DAO, allowing at most effectiveTimeout
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun runGameByIdWithTimeout(
    effectiveTimeout: Long,
    gameDao: GameDao,
    gameId: String
): GameEntity? {
    // If the time runs out, the lookup is cancelled and the function returns null.
    return withTimeoutOrNull(effectiveTimeout) {
        gameDao.getGameById(gameId) // ✅ Suspend function
    }
}
