/*
 * Shows the data saver icon or removes it from the layout, depending on the flag.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.lifecycleScope
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import kotlinx.coroutines.launch

internal class DataSaverVisibilityObserver(private val activity: BubblesActivity) : (Boolean) -> Unit {

    override operator fun invoke(show: Boolean) {
        val iconDataSaver = activity.binding.iconDataSaver
        if (show) {
            iconDataSaver.setVisible()
        } else {
            iconDataSaver.setGone()
            // Hiding the icon also runs the nudge check in the lifecycle scope, the same check
            // DataSaverNudgeObserver makes when data saver is off.
            activity.lifecycleScope.launch {
                if (activity.nudgeViewModel.shouldShowDataSaverNudge())
                    activity.nudgeHandler.showDataSaverNudge()
            }
        }
    }
}
