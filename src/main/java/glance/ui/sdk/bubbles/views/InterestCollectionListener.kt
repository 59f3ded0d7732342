/*
 * Passes ProgressLayout's interest collection query through to the fragment's bubble view model.
 * The answer may be null.
 */
package glance.ui.sdk.bubbles.views

import glance.ui.sdk.bubbles.custom.views.ProgressLayout

class InterestCollectionListener(private val fragment: BubbleFragment): ProgressLayout.Listener {

    override fun isInterestCollectionEnabled(): Boolean? =
        fragment.bubbleViewModel.isInterestCollectionEnabled()

}
