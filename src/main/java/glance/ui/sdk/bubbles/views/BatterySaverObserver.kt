/*
 * Shows the activity's battery saver icon when the received flag is true, and hides it with GONE
 * otherwise.
 */
package glance.ui.sdk.bubbles.views

import android.view.View

internal class BatterySaverObserver(private val activity: BubblesActivity) : (Boolean) -> Unit {
    override fun invoke(isBatterySaverModeOn: Boolean) {
        with(activity.binding.iconBatterySaver) {
            if (isBatterySaverModeOn) visibility = View.VISIBLE else visibility = View.GONE
        }
    }
}
