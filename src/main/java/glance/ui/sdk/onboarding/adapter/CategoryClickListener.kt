/*
 * Toggles one category tile on tap. It updates the ScreenContent flags, animates clContent into
 * the matching ConstraintSet with the given AutoTransition, and then reports the result through
 * the adapter's onSelectionChanged.
 */
package glance.ui.sdk.onboarding.adapter

import android.view.View
import glance.ui.sdk.onboarding.models.ScreenContent

class CategoryClickListener(
    private val content: ScreenContent,
    private val holder: CategoryAdapter.ViewHolder,
    private val transition: androidx.transition.AutoTransition,
    private val deSelectedConstraint: androidx.constraintlayout.widget.ConstraintSet,
    private val selectedConstraint: androidx.constraintlayout.widget.ConstraintSet,
    private val adapter: CategoryAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A subscribed item has both flags cleared, so tapping it always ends deselected.
        // beginDelayedTransition must run before applyTo for the change to animate.
        if (content.isSubscribed) {
            content.isSelected = false
            content.isSubscribed = false
            androidx.transition.TransitionManager.beginDelayedTransition(holder.binding.clContent, transition)
            deSelectedConstraint.applyTo(holder.binding.clContent)
        } else {
            if (content.isSelected) {
                content.isSelected = false
                androidx.transition.TransitionManager.beginDelayedTransition(holder.binding.clContent, transition)
                deSelectedConstraint.applyTo(holder.binding.clContent)
            } else {
                content.isSelected = true
                androidx.transition.TransitionManager.beginDelayedTransition(holder.binding.clContent, transition)
                selectedConstraint.applyTo(holder.binding.clContent)
            }
        }
        // Reports true only when this tap left the item selected.
        if (content.isSelected || content.isSubscribed) {
            adapter.onSelectionChanged?.let { it(content, true) }
        } else
            adapter.onSelectionChanged?.let { it(content, false) }
    }
}
