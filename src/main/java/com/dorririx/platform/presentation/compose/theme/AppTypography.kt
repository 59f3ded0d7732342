package com.dorririx.platform.presentation.compose.theme

import androidx.compose.material.Typography

/** The live screens' text styles (Material's). */
val AppTypography = Typography()
