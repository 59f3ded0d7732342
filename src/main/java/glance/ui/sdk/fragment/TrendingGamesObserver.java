/*
 * Binds each emitted game list into the fragment's trending carousel as a horizontal row of
 * view_game_card cards; unlike the other game sections, a tap goes to the video ads listener with
 * "trending" rather than to the fragment.
 */
package glance.ui.sdk.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrofen.ui.VideoAdsListener;

import glance.content.sdk.model.domain.game.Game;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StringResources;

import java.util.List;

/** The online game centre's trending section: the trending games in the moving carousel, a tap plays one. */
public final class TrendingGamesObserver implements Observer<List<Game>> {
    public final OnlineGameFragment fragment;
    /**
     * Receives every tap on a trending card through the click lambda built in onChanged.
     */
    public final VideoAdsListener videoAdsListener;

    public TrendingGamesObserver(OnlineGameFragment fragment, VideoAdsListener videoAdsListener) {
        this.fragment = fragment;
        this.videoAdsListener = videoAdsListener;
    }

    @Override
    public void onChanged(List<Game> games) {
        fragment.carouselLayout.bindWithTitle(games, false, StringResources.glance_online_games_trending,
                new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false), LayoutIds.view_game_card,
                game -> videoAdsListener.onGameClicked(game, "trending"));
        // Resumed after each bind, so the carousel's auto-scroll restarts once the new list is in
        // place.
        fragment.carouselLayout.resumeAutoScroll();
    }
}
