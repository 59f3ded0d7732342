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
    /** Whether the game may be kept on the device to play offline (the store's pre-cache flag). */
    val shouldBePreCached: Boolean = false,
    /** Played in landscape (the game play screen's orientation); the store keeps none: portrait. */
    val isLandscape: Boolean = false,
    /** A native game's app and its launch/install calls to action; the store keeps none: null. */
    val nativeGameMeta: NativeGameMeta? = null,
    /** The game's card image (the game centre's cards); the store keeps none: the placeholder shows. */
    val iconUrl: String? = null,
) {
    /** A native game: one with an app to open or install (the card's crown). */
    fun hasNativeApp(): Boolean = nativeGameMeta?.nativeAppMeta != null

    constructor(entity: GameEntity) : this(
        entity.gameId, entity.name, entity.playUrl, entity.isNative, entity.isTrending, entity.cachedUri, entity.lastPlayedTime,
        entity.shouldBePreCached
    )
}

/** A native game's app (its package) and the calls to action that open or install it. */
data class NativeGameMeta(val nativeAppMeta: NativeAppMeta?, val launchCta: GameCta?, val installCta: GameCta?)

data class NativeAppMeta(val packageName: String)

/** A call to action of a native game: its URL (scheme or store link) and the beacons fired when it is used. */
data class GameCta(val url: String, val beacons: List<glance.content.sdk.model.Beacon>?)
