/*
 * Builds the text field's decoration. When the body runs and etText is empty, it first composes
 * decorationBoxComposable with gifUrl, then calls innerTextField. Once the body runs, the inner
 * field is composed whether or not the text is empty.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.ComposerKt

internal class CommentTextFieldWrapper(
    private val etText: String,
    private val gifUrl: String?,
    private val dirty: Int
) : Function3<Function2<androidx.compose.runtime.d, Int, Unit>, androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(
        innerTextField: Function2<androidx.compose.runtime.d, Int, Unit>,
        composer: androidx.compose.runtime.d,
        changed: Int
    ) {
        var currentChanged = changed
        if ((changed and 14) == 0) {
            currentChanged = changed or if (composer.I(innerTextField)) 4 else 2
        }
        // When the mask-91 bits equal 18 and composer.i() is true, neither the decoration nor
        // innerTextField is called; composer.C() runs instead.
        if ((currentChanged and 91) != 18 || !composer.i()) {
            ComposerKt.a
            composer.u(-1952615122)
            if (etText.isEmpty()) {
                // The flags keep only the 0x70 bits of dirty and add 6.
                decorationBoxComposable(androidx.compose.ui.d.b0_2, gifUrl, composer, dirty and 0x70 or 6)
            }
            composer.H()
            (innerTextField)(composer,currentChanged and 14)
        } else {
            composer.C()
        }
    }
}
