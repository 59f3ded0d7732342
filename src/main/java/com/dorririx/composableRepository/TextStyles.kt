package com.dorririx.composableRepository

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The live screens' named text styles, set in [Karla]: medium-weight labels, regular captions and body text. */
object TextStyles {
    val fontFamily = Karla
    val TextMedicore = TextStyle(fontFamily = Karla, fontWeight = FontWeight.Medium, fontSize = 12.sp)
    val TextMedium = TextStyle(fontFamily = Karla, fontWeight = FontWeight.Normal, fontSize = 10.sp)
    val typography = Typography(normal_14_sp = TextStyle(fontFamily = Karla, fontWeight = FontWeight.Normal, fontSize = 14.sp),
        subtitle1 = TextStyle(fontFamily = Karla, fontWeight = FontWeight.Medium, fontSize = 16.sp))

    class Typography(val normal_14_sp: TextStyle, val subtitle1: TextStyle)
}
