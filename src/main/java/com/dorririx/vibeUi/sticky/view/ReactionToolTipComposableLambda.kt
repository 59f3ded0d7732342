/*
 * Composable content that draws reactionToolTipComposable from the model, the level flag and the
 * style State, or calls composer.C() when the skip guard holds; the State is passed on unread.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.dorririx.vibeUi.sticky.data.StickyModel
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class ReactionToolTipComposableLambda(
    private val stickyModel: StickyModel,
    private val isLevelGreaterThanFive: Boolean,
    private val style: State<StickyStyle>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            // Together the three masks keep changed and 1022, so changed = 0x7FF gives 0x3FE.
            reactionToolTipComposable(stickyModel, isLevelGreaterThanFive, style, composer, (changed and 896) or ((changed and 14) or (changed and 112)))
        } else {
            composer.C()
        }
    }
}
