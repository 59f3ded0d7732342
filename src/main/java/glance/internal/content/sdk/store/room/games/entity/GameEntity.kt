package glance.internal.content.sdk.store.room.games.entity

/**
 * One row of the GLANCE_GAME table. cachedUri is set once the game's files are stored locally.
 */
class GameEntity(
    var gameId: String,
    var name: String? = null,
    var playUrl: String? = null,
    var isNative: Boolean = false,
    var isTrending: Boolean = false,
    var shouldBePreCached: Boolean = false,
    var isUserIntended: Boolean = false,
    var cachedUri: String? = null,
    var lastPlayedTime: Long = 0L,
    var updatedAt: Long = System.currentTimeMillis(),
)
