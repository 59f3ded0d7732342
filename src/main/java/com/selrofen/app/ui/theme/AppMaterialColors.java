/*
 * Two shared color values built from AccentPalette. ColorsKt.c receives primary, tertiary and
 * background. ColorsKt.e receives secondary, tertiary and background.
 */
package com.selrofen.app.ui.theme;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.w;

/**
 * Material2 color schemes for the app, built from {@link AccentPalette}.
 */
public final class AppMaterialColors {

    public static final w lightColors =
            ColorsKt.c(AccentPalette.brandPrimary, AccentPalette.brandTertiary, AccentPalette.brandBackground, 4088);

    public static final w darkColors =
            ColorsKt.e(AccentPalette.brandSecondary, AccentPalette.brandTertiary, AccentPalette.brandBackground, 0L, 0L, 4088);
}
