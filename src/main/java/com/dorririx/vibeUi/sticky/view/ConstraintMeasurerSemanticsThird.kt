/*
 * Passes every receiver given to invoke to b0.a, along with the Measurer fixed at construction.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.p
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.b0

class ConstraintMeasurerSemanticsThird(private val measurer: Measurer) : Function1<p, Unit> {

    override fun invoke(receiver: p) {
        b0.a(receiver, measurer)
    }
}
