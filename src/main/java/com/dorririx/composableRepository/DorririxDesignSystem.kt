package com.dorririx.composableRepository

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The live sheets' type scale (body text in the app's Karla). */
object DorririxDesignSystem {
    class Body(val m: TextStyle)
    class Typography(val body: Body)

    val typography = Typography(Body(TextStyle(fontFamily = Karla, fontWeight = FontWeight.Normal, fontSize = 14.sp)))
}
