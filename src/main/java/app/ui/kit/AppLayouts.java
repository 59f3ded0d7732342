package app.ui.kit;

import glance.ui.sdk.R;

/**
 * Layout resource ids of the UI kit's peek and reward screens (the SDK's fragments inflate them).
 */
public final class AppLayouts {
    public static int web_peek_layout = R.layout.web_peek_layout;
    public static int peek_layout = R.layout.peek_layout;
    public static int fragment_native_video_peek = R.layout.fragment_native_video_peek;
    public static int fragment_reward = R.layout.fragment_reward;
    public static int dialog_reward = R.layout.dialog_reward;
    public static int fragment_game_center_splash = R.layout.fragment_game_center_splash;

    private AppLayouts() {
    }
}
