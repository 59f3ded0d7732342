/*
 * Reads bubbleViewModel from the fragment on each call, so callers get whatever instance the
 * fragment holds right then.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel

/**
 * Supplies the [BubbleViewModel] of [LiveFragment].
 */
internal class LiveFragmentBubbleViewModelProvider(
    private val fragment: LiveFragment
) : () -> BubbleViewModel {
    override fun invoke(): BubbleViewModel = fragment.bubbleViewModel
}
