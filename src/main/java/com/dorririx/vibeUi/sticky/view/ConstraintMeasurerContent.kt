/*
 * Runs d on the measurer and then the content, both on one composer, unless the flag check leads
 * to C instead.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.d
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurerContent(
    private val measurer: Measurer,
    private val content: (d, Int) -> Unit,
    private val changed: Int
) : Function2<d, Int, Unit> {
    override fun invoke(composer: d, flags: Int) {
        // Skip when the inputs are unchanged and the composer may skip
        if (((flags and 11) xor 2) == 0 && composer.i()) {
            composer.C()
        } else {
            // This call comes before the content on the same composer.
            measurer.d(composer, 8)
            // Bits 19 to 21 of changed become bits 1 to 3.
            content(composer, (changed shr 18) and 14)
        }
    }

}
