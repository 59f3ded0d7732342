/*
 * Semantics callback holding a Measurer; each invocation passes the receiver and that Measurer to
 * b0.a and adds nothing itself.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.b0

class ConstraintLayoutSemanticsLambda(private val measurer: Measurer):Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        b0.a(semantics,measurer )
    }

}
