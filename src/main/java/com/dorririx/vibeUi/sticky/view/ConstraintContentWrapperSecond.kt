/*
 * Wraps a content lambda; each invoke either calls C on the composer or passes the composer on to
 * the content.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.d
import androidx.constraintlayout.compose.x

class ConstraintContentWrapperSecond(
    scope: x,
    private val changed: Int,
    private val content: (d, Int) -> Unit,
    private val changedInlined: Int
) : Function2<d, Int, Unit> {
    override fun invoke(composer: d, flags: Int) {
        // Skip when the inputs are unchanged and the composer may skip
        if (((flags and 11) xor 2) == 0 && composer.i()) {
            composer.C()
        } else {
            // Bits 19 to 21 of changedInlined move down to bits 1 to 3, so 0x1C0000 gives 6.
            content(composer, (changedInlined shr 18) and 14)
        }
    }

}
