package com.selrofen.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

enum class ThemeMode { LIGHT, DARK }

/** The accent colours the app's screens may take. */
enum class ThemeColor(val color: Color) { GREEN(Color(0xFF2E7D32)) }

/** The app's Material theme in the given mode and accent; content keeps clear of a bottom navigation bar when there is one. */
@Composable
fun GlanceTheme(theme: ThemeMode, themeColor: ThemeColor, hasBottomNav: Boolean, content: @Composable () -> Unit) {
    val scheme = if (theme == ThemeMode.DARK) darkColorScheme(primary = themeColor.color) else lightColorScheme(primary = themeColor.color)
    MaterialTheme(colorScheme = scheme) {
        Box(Modifier.padding(bottom = if (hasBottomNav) 56.dp else 0.dp)) { content() }
    }
}
