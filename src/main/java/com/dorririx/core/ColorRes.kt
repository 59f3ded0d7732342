package com.dorririx.core

import com.dorririx.common.R

/** The core module's colours by name, as its views read them. */
object ColorRes {
    val strawberry_o_80 = R.color.strawberry_o_80
    val white_o_40 = R.color.white_o_40
    val strawberry_o_54 = R.color.strawberry_o_54
    val strawberry = R.color.strawberry
    val black = R.color.black
    val grey_buttons2 = R.color.grey_buttons2
}
