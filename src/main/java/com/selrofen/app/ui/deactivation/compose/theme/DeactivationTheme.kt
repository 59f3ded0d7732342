package com.selrofen.app.ui.deactivation.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val Accent = Color(0xFF2E7D32)

/** The deactivation dialog's colours: a green accent on a light or a dark scheme. */
@Composable
fun DeactivationTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme(primary = Accent) else lightColorScheme(primary = Accent),
        content = content,
    )
}
