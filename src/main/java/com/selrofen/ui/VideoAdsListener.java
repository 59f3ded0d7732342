package com.selrofen.ui;

import glance.content.sdk.model.domain.game.Game;
import glance.ui.sdk.fragment.OnlineGameFragment;

/**
 * The online game centre's taps on games that may carry a video ad: the game is played with the page's current ad
 * tag (handed to the game-play screen), or its app opened or installed for a native game.
 */
public final class VideoAdsListener {
    public final OnlineGameFragment fragment;

    public VideoAdsListener(OnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public void onGameClicked(Game game, String source) {
        if (game.hasNativeApp()) {
            fragment.launchNativeGame(game);
        } else {
            fragment.onGameSelected(game, source, fragment.currentAdTag);
        }
    }
}
