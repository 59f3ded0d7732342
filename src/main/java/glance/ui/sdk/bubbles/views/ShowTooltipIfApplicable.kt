/*
 * Runs the supplied tooltip action only when the icon is visible and tooltips are allowed; a null
 * icon counts as not visible.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import android.widget.ImageView

suspend fun BubblesActivity.showTooltipIfApplicable(
    icon: ImageView?,
    canShowTooltip: Boolean,
    showFeatureTooltip: suspend () -> Unit
) {
    if(icon?.visibility != View.VISIBLE || !canShowTooltip)
        nudgeHandler.updateNudgeState(1)
    else
        showFeatureTooltip()
}
