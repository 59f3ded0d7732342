/*
 * Keeps a y and gives it, with each receiver passed to invoke, to b0.a.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.p
import androidx.constraintlayout.compose.b0
import androidx.constraintlayout.compose.y

class ConstraintMeasurerSemanticsSecond(private val measurer: y) : Function1<p, Unit> {

    override fun invoke(receiver: p) {
        b0.a(receiver, measurer)
    }
}
