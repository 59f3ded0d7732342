/*
 * Six neutral Compose Color constants, each stored as the packed long that ColorKt.Color returns,
 * for direct static use.
 */
package com.selrofen.app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class NeutralPalette {

    public static final long darkPrimary = ColorKt.Color(4279308561L);
    public static final long darkSecondary = ColorKt.Color(4280427042L);
    public static final long darkTertiary = ColorKt.Color(4282598211L);

    public static final long darkWhite = ColorKt.Color(4294967295L);

    public static final long darkSurface = ColorKt.Color(4282861383L);
    public static final long darkError = ColorKt.Color(4280558628L);
}
