package glance.sdk

import glance.content.sdk.AnalyticsSession
import glance.content.sdk.model.domain.game.Game
import glance.internal.content.sdk.ContentHost
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.analytics.gaming.WebGameEvent
import javax.inject.Inject

/**
 * Holds no state. Every call looks up SdkRegistry, so it works only once the config store and SDK
 * are registered. The ContentHost casts throw ClassCastException if the store is another type.
 */
class GameRepositoryImpl @Inject constructor() : GameRepository {
    override fun getAllGames(): List<Game> =
        (SdkRegistry.getConfigStore() as ContentHost).getAllGames()

    override fun getFeaturedGames(): List<Game> =
        (SdkRegistry.getConfigStore() as ContentHost).getTrendingGames()

    override fun getGamesByCategory(): Map<String, List<Game>> =
        (SdkRegistry.getConfigStore() as ContentHost).getCategorizedGames()

    override fun setWebGamesEnabled(enabled: Boolean) {
        SdkRegistry.getConfigStore().setWebGamesEnabled(enabled)
    }

    override fun trackWebGameEvent(event: WebGameEvent) {
        (SdkRegistry.getSdk() as SdkController).getAnalytics().trackWebGameEvent(event)
    }
    /**
     * "Recent" games are the games available offline.
     */
    override fun getRecentGames(): List<Game> =
        (SdkRegistry.getConfigStore() as ContentHost).getAvailableOfflineGames()

    override fun getGameById(gameId: String): Game = SdkRegistry.getConfigStore().getGameById(gameId)

    /**
     * "Popular" games are the recently played ones.
     */
    override fun getPopularGames(): List<Game> = (SdkRegistry.getConfigStore() as ContentHost).getRecentlyPlayedGames()

    override fun getSuggestedGames(): List<Game> =
        (SdkRegistry.getConfigStore() as ContentHost).getSortedNativeGames()

    /**
     * Throws ClassCastException unless the content session is an SdkAnalyticsLogger.
     */
    override fun getContentApi(): AnalyticsSession =
        (SdkRegistry.getContentSession() as SdkAnalyticsLogger).eventHelper
}
