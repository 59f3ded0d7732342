package com.selrofen.app.ui.theme;

import androidx.compose.ui.graphics.z;

/**
 * Neutral colour constants stored as long values, computed once at class load.
 */
public final class NeutralPalette {

    public static final long darkPrimary = z.c(4279308561L);
    public static final long darkSecondary = z.c(4280427042L);
    public static final long darkTertiary = z.c(4282598211L);

    public static final long darkWhite = z.c(4294967295L);

    public static final long darkSurface = z.c(4282861383L);
    public static final long darkError = z.c(4280558628L);
}
