/*
 * Defers a feature tooltip: when run, it launches showTooltip with the stored image view,
 * highlight flag, callback and position.
 */
package glance.ui.sdk.bubbles.views

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class TooltipRunnable(
    private val position: Int,
    private val imageView: ImageView,
    private val activity: BubblesActivity,
    private val showFeatureTooltip: (t: Any?) -> Unit,
    private val highlight: Boolean
) : Runnable {
    override fun run() {
        // Launched in the activity's lifecycleScope, so the call is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            activity.showTooltip(
                imageView,
                highlight,
                showFeatureTooltip,
                position
            )
        }
    }
}
