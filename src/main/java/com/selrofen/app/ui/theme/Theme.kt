/*
 * Wraps Compose content in a MaterialTheme that picks one of two fixed palettes from a dark-mode
 * flag, while typography and shapes stay the same in both modes.
 */
package com.selrofen.app.ui.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

private val lightColors: Colors = lightColors(
    primary = GlanceColors.lightPrimary,
    primaryVariant = GlanceColors.secondary,
    secondary = GlanceColors.surface,

    )

private val darkColors: Colors = darkColors(
    primary = GlanceColors.darkPrimary,
    primaryVariant = GlanceColors.secondary,
    secondary = GlanceColors.surface,

    )

/**
 * The default flag masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES selects the dark
 * palette; NIGHT_NO and UNDEFINED both fall back to light.
 */
@Composable
fun GlanceAppTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = GlanceTypography,
        shapes = GlanceShapes,
        content = content,
    )
}
