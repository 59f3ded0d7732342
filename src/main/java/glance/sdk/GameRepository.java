package glance.sdk;

import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession;
import glance.content.sdk.model.domain.game.Game;
import glance.internal.content.sdk.analytics.gaming.WebGameEvent;
import glance.internal.sdk.config.ImaAdTagModel;

import java.util.List;
import java.util.Map;

/**
 * Game lists and single-game lookup, plus the switch for web games, tracking of their events and
 * the analytics session.
 */
public interface GameRepository {

    List<Game> getAllGames();

    List<Game> getRecentGames();

    List<Game> getPopularGames();

    List<Game> getSuggestedGames();

    List<Game> getFeaturedGames();

    Map<String, List<Game>> getGamesByCategory();

    Game getGameById(String gameId);

    void setWebGamesEnabled(boolean enabled);

    void trackWebGameEvent(WebGameEvent event);

    GamingAnalyticsSession getContentApi();

    List<ImaAdTagModel> getImaAdTagModels();

    /** Marks the game as played now (the recently played list). */
    void updateRecentlyPlayedGame(String gameId);

    /** Asks for the game to be kept on the device for offline play. */
    void submitOfflineGameDownload(String gameId);
}
