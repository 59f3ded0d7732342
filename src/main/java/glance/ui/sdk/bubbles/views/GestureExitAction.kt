/*
 * Logs the swipe-up exit gesture and finishes the activity.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.sdk.commons.Logger

internal class GestureExitAction(private val activity: BubblesActivity) : () -> Unit {

    override operator fun invoke() {
        Logger.debug("Gesture - exitApplication on swipe up")
        activity.finish()
    }
}
