package com.melravo.playercore.api.caching

/** The player's media cache. */
interface PlayerCache {
    suspend fun clearCache()
}
