/*
 * Given the data saver icon, launches in the activity's lifecycle scope and shows the
 * data-saver-disabled tooltip on that icon only when isSettingYankee returns true.
 */
package glance.ui.sdk.bubbles.views

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DataSaverNudgeTooltipObserver(private val activity: BubblesActivity) : (ImageView) -> Unit {

    override operator fun invoke(iconView: ImageView) {
        activity.lifecycleScope.launch {
            if(activity.uiConfigStore.isSettingYankee())
                activity.showDataSaverDisabledToolTip(10003, iconView)
        }
    }
}
