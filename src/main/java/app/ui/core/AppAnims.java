package app.ui.core;

import glance.ui.sdk.R;

/**
 * Animations of the binge pager's nudges.
 */
public final class AppAnims {
    public static final int slide_in_from_top = R.anim.slide_in_from_top;
    public static final int slide_out_to_top = R.anim.slide_out_to_top;

    private AppAnims() {
    }
}
