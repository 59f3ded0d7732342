/*
 * Rebinds the fragment's recent section on each emitted game list: old views are removed, then the
 * list is bound as a horizontal row of view_game_card cards, and a tap goes to onGameSelected
 * tagged "recent".
 */
package glance.ui.sdk.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import glance.content.sdk.model.domain.game.Game;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StringResources;

import java.util.List;

/** The online game centre's recent section: the games played last, a tap plays one again. */
public final class RecentGamesObserver implements Observer<List<Game>> {
    public final OnlineGameFragment fragment;

    public RecentGamesObserver(OnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Game> games) {
        // Clearing first means views from the previous binding are gone before the new list binds.
        fragment.recentLayout.removeAllViews();
        fragment.recentLayout.bindWithTitle(games, false, StringResources.glance_online_games_recent,
                new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false), LayoutIds.view_game_card,
                game -> fragment.onGameSelected(game, "recent", null));
    }
}
