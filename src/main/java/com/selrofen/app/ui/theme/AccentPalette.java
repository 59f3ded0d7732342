/*
 * Four brand colors as Compose Color values, each held as the packed long that ColorKt.Color
 * returns; AppMaterialColors reads them.
 */
package com.selrofen.app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class AccentPalette {

    public static final long brandPrimary = ColorKt.Color(4290479868L);

    public static final long brandSecondary = ColorKt.Color(4284612846L);

    public static final long brandTertiary = ColorKt.Color(4281794739L);

    public static final long brandBackground = ColorKt.Color(4278442693L);
}
