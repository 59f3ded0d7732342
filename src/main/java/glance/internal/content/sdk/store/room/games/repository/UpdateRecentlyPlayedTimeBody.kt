/*
 * Forwards a recently-played time update for one game id to the DAO.
 */
package glance.internal.content.sdk.store.room.games.repository

internal suspend fun GameDao.updateRecentlyPlayedTimeBody(
    gameId: String,
) {
    updateRecentlyPlayedTimeById(
        id = gameId,
    )
}
