/*
 * Loads the pre-cached games from the DAO, waiting no longer than effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun runPreCachedGamesWithTimeout(
    effectiveTimeout: Long,
    gameDao: GameDao
): List<GameEntity>? {
    // A zero or negative effectiveTimeout returns null without querying; otherwise a null result
    // means the time ran out.
    return withTimeoutOrNull(effectiveTimeout) {
        gameDao.getPreCachedGames() // ✅ Suspend function
    }
}
