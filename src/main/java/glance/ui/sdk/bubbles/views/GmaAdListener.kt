/*
 * Forwards each GMA ad event to the activity's mobile ads analytics, tagged with AdSource.GMA.
 */
package glance.ui.sdk.bubbles.views

import glance.mobile.ads.gma.GmaEventListener
import glance.mobile.ads.model.AdSource

class GmaAdListener(private val activity: BubblesActivity) : GmaEventListener {
    override fun onEvent() {
        activity.mobileAdsAnalytics.logAdEvent(AdSource.GMA)
    }
}
