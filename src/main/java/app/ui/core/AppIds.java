/*
 * Copies the SDK UI module's view ids into constants of this package, so the binge pager's code
 * finds them in one class. Each field holds the matching R.id value, taken when the class is
 * initialized. An id renamed or removed in the layouts stops this class from compiling.
 */
package app.ui.core;

import glance.ui.sdk.R;

/**
 * View ids of the binge pager's screen.
 */
public final class AppIds {
    /**
     * Ids of the pager and the views laid over it.
     */
    public static final int viewpager = R.id.viewpager;
    public static final int translucent_overlay = R.id.translucent_overlay;
    public static final int toast_text_activity = R.id.toast_text_activity;
    public static final int language_bottom_sheet = R.id.language_bottom_sheet;
    public static final int statusbar_height_view = R.id.statusbar_height_view;
    /**
     * Ids of a bottom sheet's header: its handle, close button, title and divider.
     */
    public static final int pull_handle = R.id.pull_handle;
    public static final int cross_button = R.id.cross_button;
    public static final int view_title = R.id.view_title;
    public static final int divider_line = R.id.divider_line;
    public static final int alert_view = R.id.alert_view;
    public static final int toast_text = R.id.toast_text;
    public static final int recyclerview = R.id.recyclerview;
    /**
     * Ids of the more-options sheet's rows, among them the auto-play switch.
     */
    public static final int bottom_sheet_more_option = R.id.bottom_sheet_more_option;
    public static final int view_group_auto_play_setting = R.id.view_group_auto_play_setting;
    public static final int switch_auto_play = R.id.switch_auto_play;
    public static final int view_group_share = R.id.view_group_share;
    public static final int view_group_send_feedback = R.id.view_group_send_feedback;
    public static final int view_group_set_wallpaper = R.id.view_group_set_wallpaper;
    /**
     * Ids of the live widget popup, the retry and enable buttons, and the previous-glances nudge
     * with its close button.
     */
    public static final int live_widget_popup = R.id.live_widget_popup;
    public static final int try_again_button = R.id.try_again_button;
    public static final int enable_button = R.id.enable_button;
    public static final int prev_glances_nudge = R.id.prev_glances_nudge;
    public static final int close_nudge_button = R.id.close_nudge_button;
    public static final int language_name = R.id.language_name;

    private AppIds() {
    }
}
