/*
 * Passes the stored entity and its replacement to the DAO's updateGame in one call.
 */
package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.entity.GameEntity

internal suspend fun GameDao.updateGameBody(
    existingGameEntity: GameEntity,
    gameEntity: GameEntity,
) {
    updateGame(
        game = existingGameEntity,
        updatedGame = gameEntity,
    )
}
