/*
 * Adapts one call to b0.a into a semantics-block function, passing the receiver along with the
 * measurer given at construction.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.b0
import androidx.constraintlayout.compose.y

class StickyComposableConstraintLayoutMeasure(
    private val measurer: y,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver): Unit = b0.a(semantics, measurer)
}
