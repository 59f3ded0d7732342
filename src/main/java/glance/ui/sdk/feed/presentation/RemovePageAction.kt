package glance.ui.sdk.feed.presentation

import glance.content.sdk.model.bubbles.BubbleProperties

/**
 * Callback host provides for us to execute a page remove operation
 */
class RemovePageAction(private val fragment: GlanceContainerFragment) : (BubbleProperties?) -> Unit {

    override fun invoke(bubbleProperties: BubbleProperties?) {
        // Null properties do nothing.
        bubbleProperties?.let {
            val result = fragment.feedViewModel.removePage(bubbleProperties)
            // The adapter removes the index the view model reports, so both drop the same page.
            fragment.bubbleGlanceAdapter.removeAt(result.index)
        }
    }
}
