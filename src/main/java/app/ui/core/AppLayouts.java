package app.ui.core;

import glance.ui.sdk.R;

/**
 * Layouts of the SDK's pager pages.
 */
public final class AppLayouts {
    public static final int fragment_game_splash_card = R.layout.fragment_game_splash_card;

    private AppLayouts() {
    }
}
