/*
 * Applies AppTypography through MaterialTheme to whatever composable content is passed in.
 */
package com.dorririx.platform.presentation.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DorririxTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = AppTypography,
        content = content
    )
}
