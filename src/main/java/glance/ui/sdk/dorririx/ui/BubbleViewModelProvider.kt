/*
 * Reads the fragment's bubble view model each time it is invoked, not once when the provider is
 * built.
 */
package glance.ui.sdk.dorririx.ui

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel

internal class BubbleViewModelProvider(private val fragment: DorririxLiveTabFragment) : () -> BubbleViewModel? {
    override fun invoke(): BubbleViewModel? {
        return fragment.bubbleViewModel
    }
}
