/*
 * Holds a Measurer and, on each invoke, passes the semantics receiver and that Measurer to b0.a.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.p
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.b0

class ConstraintMeasurerSemanticsMeasurer(private val measurer: Measurer) : Function1<p, Unit> {

    override fun invoke(receiver: p) {
        b0.a(receiver, measurer)
    }
}
