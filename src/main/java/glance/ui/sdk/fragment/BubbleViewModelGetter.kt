/*
 * Gives lazy access to the fragment's bubbleViewModel, read again from the fragment on each
 * invoke.
 */
package glance.ui.sdk.fragment

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel

class BubbleViewModelGetter(private val receiver: DynamicWebFragment) : () -> BubbleViewModel {

    override fun invoke(): BubbleViewModel {
        return receiver.bubbleViewModel
    }
}
