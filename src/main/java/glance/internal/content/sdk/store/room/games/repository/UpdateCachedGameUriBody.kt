/*
 * Forwards a cached URI write for one game id to the DAO.
 */
package glance.internal.content.sdk.store.room.games.repository

internal suspend fun GameDao.updateCachedGameUriBody(
    gameId: String,
    cachedUri: String,
) {
    updateCachedGameUriById(
        gameId,
        cachedUri,
    )
}
