package glance.internal.content.sdk

import android.content.Context
import glance.internal.content.sdk.store.room.games.entity.GameEntity
import glance.internal.content.sdk.store.room.games.repository.GameDao
import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import glance.internal.content.sdk.transport.TransportHooks
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.GameConfigStore
import glance.internal.sdk.transport.rest.RestTransportClient
import glance.internal.sdk.transport.rest.model.response.GameJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The game centre's host (GameCenterSdk.getInstance(), GlanceSdkRegistry.getConfigStore()): the game
 * transport, the game config and the stored games.
 */
class ContentHost(
    @JvmField val context: Context,
    @JvmField val config: GameConfigStore,
    @JvmField val configApi: ConfigApi,
    @JvmField val gamesRepository: GameDao,
) : SdkComponent {
    @JvmField var apiKey: String? = null
    @JvmField var gameTransport: TransportHooks? = null

    /** Brings a transport the host works with up (GameCenterSdk registers the game transport); the games it fetches are stored. */
    fun registerTransport(transport: TransportHooks?) {
        (transport as? RestTransportClient)?.listener?.callback = ::storeGames
        transport?.initialize()
        transport?.start()
    }

    /** New games are added, known ones take the served fields and keep their local state (cached files, last play). */
    private fun storeGames(games: List<GameJson>) = safeRunBlocking {
        withContext(Dispatchers.IO) {
            for (game in games) {
                val entity = GameEntity(game.id, playUrl = game.playUrl)
                gamesRepository.getGameById(game.id)?.let { gamesRepository.updateGame(it, entity) } ?: gamesRepository.insertGame(entity)
            }
        }
    }

    fun getAllGames(): List<GameEntity> = safeRunBlockingWithDefault(emptyList()) { withContext(Dispatchers.IO) { gamesRepository.getAllGames() } }

    /** Games whose files are cached on the device. */
    fun getCachedGames(): List<GameEntity> = getAllGames().filter { !it.cachedUri.isNullOrEmpty() }

    /** Fetches the games again through the game transport (ForceFetchTask: when none is cached). */
    fun forceFetch(force: Boolean) {
        val transport = gameTransport as? RestTransportClient ?: return
        if (force) transport.jobManager.forceSchedule(transport.listener)
    }
}
