/*
 * Returns the feed view model's current bubble content item fresh on each invocation, not a value
 * captured earlier.
 */
package glance.ui.sdk.feed.presentation

import glance.content.sdk.model.bubbles.BubbleContent2

internal class BubbleGlanceAdapterProvider(private val fragment: GlanceContainerFragment):
    () -> BubbleContent2.BubbleContentItem {
    override fun invoke() = fragment.feedViewModel.getBubbleContentItem()
}
