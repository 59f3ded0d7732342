/*
 * Links four anchors of the constrained item across three references. d_3 and f go to stickyBg
 * with 8f, e goes to addGif.e with 6f, and g goes to sendBtn.c with 0f. It then sets d and c from
 * q.a.a().
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.j
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.c0
import androidx.constraintlayout.compose.q

internal class StickyBgConstraintSetTwo(
    private val stickyBg: c,
    private val addGif: c,
    private val sendBtn: c
) : Function1<b, Unit> {
    override fun invoke(constrain: b) {
        val bgTop = stickyBg.b
        val f = 8f
        val i = 4
        c0.b(constrain.d_3, bgTop, f, i)
        val gifEnd = addGif.e
        j.Y(constrain.e, gifEnd, 6f, i)
        val sendStart = sendBtn.c
        // Only this link uses 6 instead of 4 and no margin.
        j.Y(constrain.g, sendStart, 0.0f, 6)
        val bgBottom = stickyBg.d
        c0.b(constrain.f, bgBottom, f, i)
        constrain.d(q.a.a())
        constrain.c(q.a.a())
    }
}
