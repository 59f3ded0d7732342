/*
 * Links four anchors of the constrained item to stickyBg with margins 10f, 14f, 22f and 10f, each
 * with value 4. It then passes a separate q.a.a() result to d and to c.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.j
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.c0
import androidx.constraintlayout.compose.q

internal class StickyBgConstraintSetSix(
    private val stickyBg: c
) : Function1<b, Unit> {
    override fun invoke(constrain: b) {
        val bgTop = stickyBg.b
        var f = 10f
        var i = 4
        c0.b(constrain.d_3, bgTop, f, i)
        val bgStart = stickyBg.c
        f = 14f
        i = 4
        j.Y(constrain.e, bgStart, f, i)
        val bgEnd = stickyBg.e
        f = 22f
        // Here 22f is 8f more than the 14f on the stickyBg.c side.
        j.Y(constrain.g, bgEnd, f, 4)
        val bgBottom = stickyBg.d
        f = 10f
        i = 4
        c0.b(constrain.f, bgBottom, f, i)
        constrain.d(q.a.a())
        constrain.c(q.a.a())
    }
}
