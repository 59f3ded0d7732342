package glance.sdk

import glance.content.sdk.model.domain.game.Game
import glance.internal.content.sdk.ContentHost
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.internal.content.sdk.analytics.gaming.WebGameEvent
import glance.internal.content.sdk.store.room.games.entity.GameEntity
import glance.internal.sdk.config.ImaAdTagModel
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Holds no state. Every call looks up GlanceSdkRegistry, so it works only once the content host
 * (the games store) and the SDK are registered.
 */
class GameRepositoryImpl @Inject constructor() : GameRepository {
    private val host: ContentHost
        get() = GlanceSdkRegistry.contentConfigRegistry

    private fun games(query: suspend () -> List<GameEntity>): List<Game> = runBlocking { query() }.map(::Game)

    override fun getAllGames(): List<Game> =
        host.getAllGames().map(::Game)

    override fun getFeaturedGames(): List<Game> =
        games { host.gamesRepository.getTrendingGames() }

    /**
     * The store keeps no category of a game (the fetch stores the ids), so no game has one.
     */
    override fun getGamesByCategory(): Map<String, List<Game>> = emptyMap()

    /** Web games are the online PWA game centre; the switch is its feature (as a config's value sets it). */
    override fun setWebGamesEnabled(enabled: Boolean) {
        GlobalContext.getOrNull()?.getOrNull<FeatureRegistry>()
            ?.applyEvent("glance.feature.online.pwa.game.center.enabled", FeatureOptionsKt.toBooleanOption(enabled))
    }

    override fun trackWebGameEvent(event: WebGameEvent) {
        GlanceSdkRegistry.glanceSdk?.analytics?.trackEvent(event.time, event.properties, event.eventType)
    }
    /**
     * "Recent" games are the games available offline (their files cached on the device).
     */
    override fun getRecentGames(): List<Game> =
        host.getCachedGames().map(::Game)

    override fun getGameById(gameId: String): Game? = runBlocking { host.gamesRepository.getGameById(gameId) }?.let(::Game)

    /**
     * "Popular" games are the recently played ones.
     */
    override fun getPopularGames(): List<Game> = games { host.gamesRepository.getTopRecentlyPlayedGames(RECENT_GAMES) }

    override fun getSuggestedGames(): List<Game> =
        games { host.gamesRepository.getNativeGames() }

    /**
     * Throws ClassCastException unless the content session is an SdkAnalyticsLogger.
     */
    override fun getContentApi(): GamingAnalyticsSession =
        (GlanceSdkRegistry.getContentSession() as SdkAnalyticsLogger).getEventHelper()

    override fun updateRecentlyPlayedGame(gameId: String) = runBlocking { host.gamesRepository.updateRecentlyPlayedTimeById(gameId) }

    /** The game is marked as the user's choice to keep, so the games' caching takes it. */
    override fun submitOfflineGameDownload(gameId: String) = runBlocking {
        host.gamesRepository.getGameById(gameId)?.let { host.gamesRepository.insertOrUpdateGame(it.apply { isUserIntended = true }) }
        Unit
    }

    /** No stored config carries IMA ad tags (ImaAdContentConfig is read from nowhere), so there are none. */
    override fun getImaAdTagModels(): List<ImaAdTagModel> = emptyList()

    private companion object {
        const val RECENT_GAMES = 10
    }
}
