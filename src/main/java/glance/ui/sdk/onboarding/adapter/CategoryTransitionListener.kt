package glance.ui.sdk.onboarding.adapter

import androidx.transition.Transition
import glance.ui.sdk.onboarding.models.ScreenContent

/** Once a tile's layout change has run, animates its check mark and overlay to the tile's state. */
class CategoryTransitionListener(
    private val content: ScreenContent,
    private val holder: CategoryAdapter.ViewHolder
) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        if (content.isSelected || content.isSubscribed) {
            holder.animateSelection(holder.binding)
        } else {
            holder.animateDeselection(holder.binding)
        }
    }

    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
