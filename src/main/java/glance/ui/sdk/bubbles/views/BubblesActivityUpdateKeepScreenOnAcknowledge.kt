/*
 * Handles the user confirming they are still there: it raises the view model's keep-screen-on
 * acknowledge count, marks the user active and has the activity acknowledge keep-screen-on.
 */
package glance.ui.sdk.bubbles.views

import glance.ui.sdk.utils.InActivityDetector

internal class BubblesActivityUpdateKeepScreenOnAcknowledge(
    private val activity: BubblesActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.uiConfig.keepScreenOnAcknowledgeCount += 1
        InActivityDetector.setActive(true)
        activity.acknowledgeKeepScreenOn()
    }
}
