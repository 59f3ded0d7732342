/*
 * On any touch, dismisses the tooltip if present, hides the activity's showcase view and detaches
 * it from the window's decor view.
 */
package glance.ui.sdk.bubbles.views

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import glance.render.sdk.extensions.setGone
import glance.ui.sdk.utils.ViewTooltip

internal class TooltipDismissTouchListener(
    private val tooltip: ViewTooltip.TooltipView?,
    private val activity: BubblesActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        tooltip?.dismiss()
        activity.showcaseView.setGone()
        if (activity.showcaseView.parent != null)
            (activity.window?.decorView as ViewGroup).removeView(activity.showcaseView)
        // Returning false leaves the touch unconsumed for the touched view.
        return false
    }
}
