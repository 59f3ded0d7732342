package com.selrofen.app.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The colours [GlanceAppTheme] builds its schemes from: the brand colours of [AccentPalette] under the names
 * the theme reads (light primary, dark primary, the shared variant and secondary).
 */
object GlanceColors {
    val lightPrimary = Color(AccentPalette.brandPrimary.toULong())
    val darkPrimary = Color(AccentPalette.brandSecondary.toULong())
    val secondary = Color(AccentPalette.brandTertiary.toULong())
    val surface = Color(AccentPalette.brandBackground.toULong())
}

/** The app's type scale (the body style at 16sp, as `AppTypography` gives it). */
val GlanceTypography = Typography(
    body1 = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal, fontSize = 16.sp),
)

/** The app's shape scale, [AppShapes]. */
val GlanceShapes: Shapes = AppShapes.shapes
