/*
 * When the flag is true, asks the activity's native ad manager to load an HL_HOME_HORZ ad for one
 * past the current page position; false does nothing.
 */
package glance.ui.sdk.bubbles.views

import glance.mobile.ads.model.AdPlacement

internal class MobileAdLoadOnUserSwipeObserver(
    private val activity: BubblesActivity
) : (Boolean) -> Unit {
    override fun invoke(eligibleForLoadOnUserSwipe: Boolean) {
        if (eligibleForLoadOnUserSwipe) {
            activity.gmaNativeAdManager.loadAd(
                placementType = AdPlacement.HL_HOME_HORZ,
                adSessionStartReason = "session_start",
                position = activity.viewModel.currentPagePosition + 1
            )
        }
    }
}
