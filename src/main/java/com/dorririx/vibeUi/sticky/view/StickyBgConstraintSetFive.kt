/*
 * Ties two anchors of the constrained item to stickyBg: e goes to stickyBg.c with 8f and f goes to
 * stickyBg.d with 12f, both with 4.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.j
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.c0

internal class StickyBgConstraintSetFive(
    private val stickyBg: c
) : Function1<b, Unit> {
    override fun invoke(constrain: b) {
        val bgStart = stickyBg.c
        var f = 8f
        var i = 4
        j.Y(constrain.e, bgStart, f, i)
        val bgBottom = stickyBg.d
        f = 12f
        i = 4
        c0.b(constrain.f, bgBottom, f, i)
    }
}
