/*
 * Links four anchors of the constrained item to four anchors of its parent c, each with margin 0
 * and value 6. It then builds two values from q.a.a() and 276f and passes one to d and one to c.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.d
import androidx.compose.animation.core.j
import androidx.constraintlayout.compose.b
import androidx.constraintlayout.compose.c0
import androidx.constraintlayout.compose.q

internal object StickyBgConstraintDefaults : (b) -> Unit {
    override fun invoke(constrain: b) {
        val parent = constrain.c
        val parentTop = parent.b
        var f = 0.0f
        var i : Int = 6
        c0.b(constrain.d_3, parentTop, 0.0f, i)
        j.Y(constrain.e, parent.c, f, i)
        j.Y(constrain.g, parent.e, f, i)
        c0.b(constrain.f, parent.d, f, i)

        // Both values below get the same 276f, one for d and one for c.
        f = 276f
        val r = q.a.a()
        d.f(r, f)
        constrain.d(r)
        val r2 = q.a.a()
        d.f(r2, f)
        constrain.c(r2)
    }
}
