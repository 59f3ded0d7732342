/*
 * When called with the data saver off, checks in the activity's lifecycle scope whether the data
 * saver nudge should appear, and shows it if so.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DataSaverNudgeObserver(private val activity: BubblesActivity) : (Boolean) -> Unit {

    override fun invoke(isDataSaverEnabled: Boolean) {
        if (!isDataSaverEnabled) {
            activity.lifecycleScope.launch {
                if (activity.nudgeViewModel.shouldShowDataSaverNudge())
                    activity.nudgeHandler.showDataSaverNudge()
            }
        }
    }
}
