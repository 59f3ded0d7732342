package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import glance.ui.sdk.bubbles.models.BubbleGlance

/**
 * Base of the highlights feed's pages (FragmentFactory.createGlanceFragment): each shows the glance it
 * gets as its "bubble.glance" argument in its own layout.
 */
abstract class GlanceFragment(layoutId: Int) : Fragment(layoutId) {

    fun bubbleGlance(): BubbleGlance = requireArguments().getParcelable("bubble.glance")!!
}
