/*
 * Holds a y and, on each invoke, hands the semantics receiver and that y to b0.a.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.p
import androidx.constraintlayout.compose.b0
import androidx.constraintlayout.compose.y

class ConstraintMeasurerSemantics(private val measurer: y) : Function1<p, Unit> {

    override fun invoke(receiver: p) {
        b0.a(receiver, measurer)
    }
}
