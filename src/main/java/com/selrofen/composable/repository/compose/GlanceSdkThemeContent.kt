/*
 * Wraps content in a MaterialTheme with the repository's typography and shapes. It uses dark or
 * light colors as the caller chooses, and by default follows the night-mode bits of the current
 * configuration.
 */
package com.selrofen.composable.repository.compose

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * A custom MaterialTheme for glance.
 */
@Composable
fun GlanceSdkTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) RepositoryColors.darkColors else RepositoryColors.lightColors,
        typography = RepositoryTypography.typography,
        shapes = RepositoryShapes.shapes,
        content = content
    )
}
