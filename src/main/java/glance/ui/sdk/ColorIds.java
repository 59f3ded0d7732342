package glance.ui.sdk;

/**
 * Colour resource ids of the UI SDK's screens.
 */
public final class ColorIds {
    public static int highlights_bg = R.color.highlights_bg;

    private ColorIds() {
    }
}
