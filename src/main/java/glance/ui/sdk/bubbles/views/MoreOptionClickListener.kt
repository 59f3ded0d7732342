/*
 * Handles a click on the primary option in the more-options sheet. It reports a PrimaryAction for
 * the glance through the fragment's listener reference, then dismisses the sheet even if no
 * listener remains.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.BubblesUiEffectFactory

class MoreOptionClickListener(
    private val fragment: MoreOptionsFragment,
    private val glance: BubbleGlance
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activeListener = fragment.listener
        activeListener?.get()?.onOptionSelected(BubblesUiEffectFactory.PrimaryAction(glance))
        fragment.dismissSheet()
    }
}
