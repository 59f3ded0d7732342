package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.d
import androidx.constraintlayout.compose.x

class ConstraintContentWrapper(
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
            // Masking with 14 always yields an even value from 0 to 14.
            content(composer, (changedInlined shr 18) and 14)
        }
    }

}
