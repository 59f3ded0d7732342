package glance.content.sdk.model.domain.game

import glance.internal.content.sdk.store.room.games.entity.GameEntity

/** A game of the game centre as the UI reads it: the stored game (the games fetch fills the store). */
data class Game(
    val id: String,
    val name: String?,
    val playUrl: String?,
    val isNative: Boolean,
    val isTrending: Boolean,
    val cachedUri: String?,
    val lastPlayedTime: Long,
) {
    constructor(entity: GameEntity) : this(
        entity.gameId, entity.name, entity.playUrl, entity.isNative, entity.isTrending, entity.cachedUri, entity.lastPlayedTime
    )
}
