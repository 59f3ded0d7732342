/*
 * Turns keep-screen-on back on and acknowledges it through a weak reference. Once the activity has
 * been collected it does nothing, and it never keeps the activity alive.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.sdk.commons.Logger
import java.lang.ref.WeakReference

internal class BubblesActivityUpdateKeepScreenOnIntermittentHold(
    private val activityRef: WeakReference<BubblesActivity>,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("KeepScreenOn : Intermittent lock hold")
        activityRef.get()?.apply {
            setKeepScreenOn(true)
            acknowledgeKeepScreenOn()
        }
    }
}
