package app.ui.core;

import glance.ui.sdk.R;

/**
 * Layouts of the binge pager's screen and the game splash's cards.
 */
public final class AppLayouts {
    public static final int fragment_binge_viewpager = R.layout.fragment_binge_viewpager;
    public static final int item_binge_language = R.layout.item_binge_language;
    public static final int fragment_game_splash_card = R.layout.fragment_game_splash_card;

    private AppLayouts() {
    }
}
