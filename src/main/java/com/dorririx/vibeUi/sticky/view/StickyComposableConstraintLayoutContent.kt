/*
 * Adapts a content lambda into a (Composer, Int) function that either calls composer.C() or runs
 * content with flags derived from changedInlined.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.x
import androidx.compose.runtime.Composer

class StickyComposableConstraintLayoutContent(
    private val scope: x,
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
    private val changedInlined: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // The test is (changedFlags and 0xb) xor 2, which is 0 only when the masked bits equal 2;
        // for example 2 and 6 pass, 3 does not.
        if ((changedFlags and 0xb xor 2) == 0 && composer.i()) {
            composer.C()
        } else {
            content(composer, changedInlined shr 18 and 0xe)
        }
    }
}
