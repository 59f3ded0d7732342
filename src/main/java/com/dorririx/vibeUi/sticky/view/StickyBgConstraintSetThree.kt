/*
 * Passes stickyBg.b to b and stickyBg.c to a on the constrained item and sets nothing else.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c

internal class StickyBgConstraintSetThree(
    private val stickyBg: c
) : Function1<b, Unit> {
    override fun invoke(constrain: b) {
        constrain.b(stickyBg.b)
        constrain.a(stickyBg.c)
    }
}
