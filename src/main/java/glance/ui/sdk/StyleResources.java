package glance.ui.sdk;

import com.selrofen.internet.R;

/**
 * Style resource ids of the UI SDK screens.
 */
public final class StyleResources {
    public static int GlanceTheme_Dark = R.style.GlanceTheme_Dark;
    public static int GlanceTheme_Light = R.style.GlanceTheme_Light;

    private StyleResources() {
    }
}
