package glance.appinstall.ui.presentation.theme;

import androidx.compose.ui.graphics.z;

/**
 * Colors used in the theme.
 */
public final class ThemeColors {

    /**
     * Computed once, when the class is first loaded.
     */
    public static final long surfaceColor = z.c(0xFFD0BCFFL);

    public static final long accentColor = z.c(0xFFCCC2DCL);

}
