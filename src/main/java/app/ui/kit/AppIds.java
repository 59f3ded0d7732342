package app.ui.kit;

import glance.ui.sdk.R;

/**
 * View ids of the UI kit's screens.
 */
public final class AppIds {
    public static int reward_cross = R.id.reward_cross;

    private AppIds() {
    }
}
