/*
 * Binds each emitted game list into the fragment's available-games section as a horizontal row of
 * cards built from the given layout id, and sends a tapped game to the fragment's onGameSelected
 * tagged "available" with no extra data.
 */
package glance.ui.sdk.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import glance.content.sdk.model.domain.game.Game;
import glance.ui.sdk.StringResources;

import java.util.List;

/** The offline game centre's "available" section: the games stored to play offline, a tap plays one. */
public final class AvailableGamesObserver implements Observer<List<Game>> {
    public final OfflineGameFragment fragment;
    public final int layoutId;

    public AvailableGamesObserver(OfflineGameFragment fragment, int layoutId) {
        this.fragment = fragment;
        this.layoutId = layoutId;
    }

    @Override
    public void onChanged(List<Game> games) {
        // Called on every emission, an empty list included, so showContent(true) always runs
        // before the section is bound.
        fragment.showContent(true);
        fragment.availableGamesLayout.bindWithTitle(games, true, StringResources.glance_offline_games_available,
                new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false), layoutId,
                game -> fragment.onGameSelected(game, "available", null));
    }
}
