package glance.ui.sdk.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import glance.content.sdk.model.domain.game.Game;
import glance.ui.sdk.StringResources;

import java.util.List;

/** The offline game centre's "all" section: every game, those not stored marked so; a tap plays one if stored. */
public final class AllGamesObserver implements Observer<List<Game>> {
    public final OfflineGameFragment fragment;
    public final int layoutId;

    public AllGamesObserver(OfflineGameFragment fragment, int layoutId) {
        this.fragment = fragment;
        this.layoutId = layoutId;
    }

    @Override
    public void onChanged(List<Game> games) {
        fragment.showContent(true);
        fragment.allGamesLayout.bindWithTitle(games, true, StringResources.glance_offline_games_all,
                new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false), layoutId,
                game -> fragment.onGameSelected(game, "all", null));
    }
}
