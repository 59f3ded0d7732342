package glance.internal.content.sdk

import android.content.Context
import glance.internal.content.sdk.store.room.games.entity.GameEntity
import glance.internal.content.sdk.store.room.games.repository.GameDao
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import glance.internal.content.sdk.transport.TransportHooks
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.GameConfigStore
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

    /** Brings a transport the host works with up (GameCenterSdk registers the game transport). */
    fun registerTransport(transport: TransportHooks?) {
        transport?.initialize()
    }

    fun getAllGames(): List<GameEntity> = safeRunBlockingWithDefault(emptyList()) { withContext(Dispatchers.IO) { gamesRepository.getAllGames() } }

    /** Games whose files are cached on the device. */
    fun getCachedGames(): List<GameEntity> = getAllGames().filter { !it.cachedUri.isNullOrEmpty() }

    /** Fetches the games again through the game transport (ForceFetchTask: when none is cached). */
    fun forceFetch(force: Boolean) {
        if (force) gameTransport?.initialize()
    }
}
