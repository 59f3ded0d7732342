/*
 * Increments the navigation view model's seenCount on each true value, and leaves it unchanged on
 * false.
 */
package com.dorririx.platform.live.page.presentation.fragment

class NewStreamSeenObserver(
    private val fragment: LivePageFragment,
) : (Boolean) -> Unit {

    override fun invoke(seen: Boolean) {
        if (seen) {
            fragment.liveNavigationViewModel.seenCount++
        }
    }
}
