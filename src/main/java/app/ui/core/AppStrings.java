/*
 * Copies two string resource ids of the SDK UI module: the languages menu title and the feedback
 * title.
 */
package app.ui.core;

import glance.ui.sdk.R;

/**
 * Strings of the binge pager's screen.
 */
public final class AppStrings {
    public static final int glance_menu_title_languages = R.string.glance_menu_title_languages;
    public static final int glance_send_feedback_glance_title = R.string.glance_send_feedback_glance_title;

    private AppStrings() {
    }
}
