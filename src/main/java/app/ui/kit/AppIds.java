package app.ui.kit;

import glance.ui.sdk.R;

/**
 * View ids of the UI kit's screens.
 */
public final class AppIds {
    public static int reward_cross = R.id.reward_cross;
    public static int resume = R.id.resume;
    public static int lose_reward = R.id.lose_reward;

    private AppIds() {
    }
}
