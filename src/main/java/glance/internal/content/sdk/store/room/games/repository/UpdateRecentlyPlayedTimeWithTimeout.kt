/*
 * Bounds updateRecentlyPlayedTimeBody by a time limit given in milliseconds.
 */
package glance.internal.content.sdk.store.room.games.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GameDao.updateRecentlyPlayedTimeWithTimeout(
    effectiveTimeout: Long,
    gameId: String,
) {
    // When the limit expires, withTimeout cancels the update and throws
    // TimeoutCancellationException.
    withTimeout(effectiveTimeout) {
        updateRecentlyPlayedTimeBody(
            gameId = gameId,
        )
    }
}
