package glance.ui.sdk.listener;

import glance.content.sdk.model.domain.game.Game;

/** A tap on a game's card (GameCardAdapter). */
public interface ItemClickListener {
    void onClick(Game game);
}
