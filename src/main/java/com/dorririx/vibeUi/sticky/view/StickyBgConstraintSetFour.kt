/*
 * Passes stickyBg.e to a and stickyBg.d to b on the constrained item and sets nothing else.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c

internal class StickyBgConstraintSetFour(
    private val stickyBg: c
) : Function1<b, Unit> {
    override fun invoke(constrain: b) {
        constrain.a(stickyBg.e)
        constrain.b(stickyBg.d)
    }
}
