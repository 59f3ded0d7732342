/*
 * Runs updateGameBody under a millisecond time limit, so a slow entity update does not keep the
 * caller suspended beyond it.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity
import kotlinx.coroutines.withTimeout

internal suspend fun GameDao.updateGameWithTimeout(
    effectiveTimeout: Long,
    existingGameEntity: GameEntity,
    gameEntity: GameEntity,
) {
    // A limit of zero or less throws at once, before updateGameBody runs.
    withTimeout(effectiveTimeout) {
        updateGameBody(
            existingGameEntity = existingGameEntity,
            gameEntity = gameEntity,
        )
    }
}
