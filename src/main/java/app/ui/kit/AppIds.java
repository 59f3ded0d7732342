/*
 * Static aliases of the SDK's R.id values for the kit's screens; the fields are not final, so each
 * may be reassigned.
 */
package app.ui.kit;

import glance.ui.sdk.R;

/**
 * View ids of the UI kit's screens.
 */
public final class AppIds {
    public static int reward_cross = R.id.reward_cross;
    public static int resume = R.id.resume;
    public static int lose_reward = R.id.lose_reward;
    public static int game_center_viewpager = R.id.game_center_viewpager;
    public static int page_indicator = R.id.page_indicator;

    private AppIds() {
    }
}
