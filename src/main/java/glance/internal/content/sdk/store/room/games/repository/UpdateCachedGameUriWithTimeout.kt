/*
 * Bounds the cached-URI write from updateCachedGameUriBody by a time limit given in milliseconds.
 */
package glance.internal.content.sdk.store.room.games.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GameDao.updateCachedGameUriWithTimeout(
    effectiveTimeout: Long,
    gameId: String,
    cachedUri: String
) {
    // If the limit passes, the block is cancelled and TimeoutCancellationException is thrown.
    withTimeout(effectiveTimeout) {
        updateCachedGameUriBody(
            gameId = gameId,
            cachedUri = cachedUri,
        )
    }
}
