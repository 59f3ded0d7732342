package com.selrofen.app.ui.theme;

import androidx.compose.ui.graphics.z;

/**
 * Brand colours as long constants; both AppMaterialColors schemes are built from these.
 */
public final class AccentPalette {

    public static final long brandPrimary = z.c(4290479868L);

    public static final long brandSecondary = z.c(4284612846L);

    public static final long brandTertiary = z.c(4281794739L);

    public static final long brandBackground = z.c(4278442693L);
}
