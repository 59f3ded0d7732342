/*
 * Stamps each keep-screen-on analytics record with outerActivity's glanceId, then passes it to the
 * analytics of activity's view model. The two activity fields are used separately.
 */
package glance.ui.sdk.bubbles.views

import glance.sdk.analytics.eventbus.events.engagement.KeepScreenOnAnalyticDao

internal class BubblesActivityUpdateKeepScreenOnAnalytics(
    private val outerActivity: BubblesActivity,
    private val activity: BubblesActivity,
) : (KeepScreenOnAnalyticDao) -> Unit {
    override fun invoke(keepScreenOnAnalyticDao: KeepScreenOnAnalyticDao) {
        keepScreenOnAnalyticDao.glanceId = outerActivity.glanceId
        activity.viewModel.analytics.keepScreenOnEvent(keepScreenOnAnalyticDao)
    }
}
