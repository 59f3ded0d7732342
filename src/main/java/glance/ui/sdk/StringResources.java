package glance.ui.sdk;

/**
 * String resource ids of the UI SDK's screens.
 */
public final class StringResources {
    public static int glance_categories_title = R.string.glance_categories_title;
    public static int parental_activity_button_text = R.string.parental_activity_button_text;
    public static int glance_menu_title_languages = R.string.glance_menu_title_languages;

    private StringResources() {
    }
}
