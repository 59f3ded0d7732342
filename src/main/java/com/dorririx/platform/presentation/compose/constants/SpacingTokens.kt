package com.dorririx.platform.presentation.compose.constants

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The live sheets' spacing scale (xxxxs smallest to xxxxl largest) and their body text size. */
object SpacingTokens {
    val xxxxs = 0.5.dp
    val xxxs = 1.dp
    val xxs = 2.dp
    val xs = 4.dp
    val s = 8.dp
    val m = 12.dp
    val xl = 160.dp
    val xxl = 32.dp
    val xxxl = 16.dp
    val xxxxl = 40.dp
    val textSizeM = 14.sp
}
