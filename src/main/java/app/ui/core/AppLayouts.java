package app.ui.core;

import glance.ui.sdk.R;

/**
 * Layouts of the binge pager's screen.
 */
public final class AppLayouts {
    public static final int fragment_binge_viewpager = R.layout.fragment_binge_viewpager;
    public static final int item_binge_language = R.layout.item_binge_language;

    private AppLayouts() {
    }
}
