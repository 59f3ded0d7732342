/*
 * Holds Compose colors as packed longs built from opaque ARGB hex literals. The last three are
 * assigned in a static block instead of inline, but all five are fixed once the class loads.
 */
package glance.appinstall.ui.presentation.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * App colors.
 */
public final class AppColors {

    private AppColors() {
    }

    /**
     * The only AppColors object, since the constructor is private.
     */
    public static final AppColors instance = new AppColors();

    public static final long primaryColor = ColorKt.Color(0xFF1E1E1EL);

    public static final long whiteColor = ColorKt.Color(0xFFFFFFFFL);

    public static final long brandColor;

    public static final long textColor;

    public static final long borderColor;

    static {
        brandColor = ColorKt.Color(0xFF000000L);
        textColor = ColorKt.Color(0xFF6748FFL);
        borderColor = ColorKt.Color(0xFF545454L);
    }
}
