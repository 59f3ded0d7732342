/*
 * Named constant colours of the live sheets, each an ARGB literal with alpha in the top byte.
 */
package com.dorririx.composableRepository

import androidx.compose.ui.graphics.Color

/** The live sheets' colours. */
object DorririxColors {
    val transparentWhiteColor = Color(0xE6100018)
    val lightGreyColor1 = Color(0x33FFFFFF)
    val lightGreyColor2 = Color(0xFFB0B0B0)
    val followButtonColor = Color(0xFF7C4DFF)
    val followingBorderColor = Color(0xFFFFFFFF)
}
