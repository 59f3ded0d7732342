/*
 * Logs, then makes the activity release keep-screen-on. It is handed to InActivityDialog's
 * auto-release timer.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.sdk.commons.Logger

internal class BubblesActivityUpdateKeepScreenOnAutoLockRelease(
    private val activity: BubblesActivity,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("KeepScreenOn : Auto lock release")
        activity.releaseKeepScreenOn()
    }
}
