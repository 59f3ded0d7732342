package glance.ui.sdk;

/**
 * String resource ids of the UI SDK's screens.
 */
public final class StringResources {
    public static int parental_activity_button_text = R.string.parental_activity_button_text;

    private StringResources() {
    }
}
