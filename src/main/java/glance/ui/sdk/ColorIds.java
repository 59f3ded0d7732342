package glance.ui.sdk;

/**
 * Colour resource ids of the UI SDK's screens.
 */
public final class ColorIds {
    public static int highlights_bg = R.color.highlights_bg;

    // The offline nudge (OfflineNudgeView)
    public static int glance_offline_nudge_txt = R.color.glance_offline_nudge_txt;
    public static int glance_offline_nudge_bg = R.color.glance_offline_nudge_bg;
    public static int glance_green = R.color.glance_green;
    public static int white = R.color.white;

    // The default install confirmation sheet (ConfirmationOciFragment)
    public static int glance_oci_confirmation_cancel_boundary = R.color.glance_oci_confirmation_cancel_boundary;

    // The tab bar behind the web game centre (GameModeObserver)
    public static int navigation_bg = R.color.navigation_bg;

    private ColorIds() {
    }
    // The app-install dialog (AppInstallRecursiveDialogFragment)
    public static int glance_85_alpha_grey = R.color.glance_85_alpha_grey;
    // The online game centre's download hint (CoachMark)
    public static int black = R.color.black;
}
