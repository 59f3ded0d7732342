package com.dorririx.platform.presentation.compose.theme

import androidx.compose.ui.graphics.Color

/** The live screens' colours: the premium request board's coin strip, light while the coins cover a vote, grey when not. */
object AppTheme {
    val coinBackgroundEnabled = Color(0xFFFFF3C4)
    val coinBackgroundDisabled = Color(0xFFE0E0E0)

    // the request board sheet: its dark page, top bar, timer ring, request rows and their vote fills (the leader's gold,
    // the others' blue, a spent or unaffordable vote's grey)
    val rbBackground = Color(0xFF1B1530)
    val topBarColor = Color(0xFF2E2550)
    val progressTrackColor = Color(0xFFD9D9D9)
    val progressColor = Color(0xFFFFB300)
    val itemBackground = Color(0xFFF3F1FA)
    val itemBorder = Color(0xFFB9B0DA)
    val winnerGradientStart = Color(0xFFFFD54F)
    val winnerGradientEnd = Color(0xFFFFA000)
    val defaultGradientStart = Color(0xFF90CAF9)
    val defaultGradientEnd = Color(0xFF42A5F5)
    val dimmedGradientStart = Color(0xFFBDBDBD)
    val dimmedGradientEnd = Color(0xFF9E9E9E)
}
