/*
 * Hands each received analytics tracker to the activity's tab analytics provider, replacing any
 * tracker set before.
 */
package glance.ui.sdk.bubbles.views

import com.selrofen.base.ui.analytics.AnalyticsTracker

class TabAnalyticsProviderListener(private val activity: BubblesActivity): (AnalyticsTracker) -> Unit{
    override fun invoke(analyticsTracker: AnalyticsTracker) {
        activity.tabAnalyticsProvider.value.analytics = analyticsTracker
    }

}
