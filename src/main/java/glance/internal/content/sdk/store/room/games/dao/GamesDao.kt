/*
 * Lists what the games store can do with stored games: add one while keeping or replacing an
 * existing row, merge a served update into it, look it up, list games by flag or recency, and set
 * its cached URI or play time.
 */
package glance.internal.content.sdk.store.room.games.dao

import glance.internal.content.sdk.store.room.games.entity.GameEntity

/**
 * Room DAO of the GLANCE_GAME table; the games store calls it as GameDao.
 */
interface GamesDao {
    suspend fun insertGame(game: GameEntity)
    suspend fun insertOrUpdateGame(game: GameEntity)
    suspend fun updateGame(game: GameEntity, updatedGame: GameEntity)
    suspend fun gameExists(gameId: String): Boolean
    suspend fun getAllGames(): List<GameEntity>
    suspend fun getGameById(gameId: String): GameEntity?
    suspend fun getNativeGames(): List<GameEntity>
    suspend fun getPreCachedGames(): List<GameEntity>
    suspend fun getTrendingGames(): List<GameEntity>
    suspend fun getUserIntendedCachedGames(): List<GameEntity>
    suspend fun getTopRecentlyPlayedGames(limit: Int): List<GameEntity>
    suspend fun getTopPreCachedGames(limit: Int): List<GameEntity>
    suspend fun getTopUserIntendedCachedGames(limit: Int): List<GameEntity>
    /**
     * preCacheGameQueueSize caps how many uncached pre-cache games are returned.
     */
    suspend fun getShouldBePreCachedGames(preCacheGameQueueSize: Int): List<GameEntity>
    suspend fun removeGameById(gameId: String)
    suspend fun updateCachedGameUriById(gameId: String, cachedUri: String)
    suspend fun updateRecentlyPlayedTimeById(id: String)
}
