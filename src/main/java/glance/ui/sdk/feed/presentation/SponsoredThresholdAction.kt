/*
 * On a confirmed threshold, takes the sponsored page after the current one and removes it from the
 * adapter.
 */
package glance.ui.sdk.feed.presentation

/**
 * Callback for confirmation of whether to show an sponsored page
 */

class SponsoredThresholdAction(private val fragment: GlanceContainerFragment) :
    (Boolean?) -> Unit {

    override fun invoke(reached: Boolean?) {
        // A null `reached` counts as false, so it does nothing; e.g. at page 3 the lookup uses
        // position 4.
        if (fragment.feedViewModel.isSponsoredThresholdEnabled() && true == reached) {
            val currentRead = fragment.binding.viewPager.currentItem
            val result = fragment.feedViewModel.sponsoredPageAt(currentRead + 1)
            fragment.bubbleGlanceAdapter.removeAt(result.index)
        }
    }
}
