/*
 * Holds two Compose colors as packed longs from opaque ARGB hex literals, fixed when the class
 * loads.
 */
package glance.appinstall.ui.presentation.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors used in the theme.
 */
public final class ThemeColors {

    public static final long surfaceColor = ColorKt.Color(0xFFD0BCFFL);

    public static final long accentColor = ColorKt.Color(0xFFCCC2DCL);

}
