/*
 * Highlights the profile entry when the tooltip appears, mirroring the hide listener. It tints the
 * profile view or sets the selected profile icon on the tab, then blocks window focus and runs the
 * callback.
 */
package glance.ui.sdk.bubbles.views

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.tabs.TabLayout
import glance.ui.sdk.R
import glance.ui.sdk.utils.ViewTooltip
import kotlin.jvm.internal.Ref

class TooltipShowListener(
    private val activity: BubblesActivity,
    private val callback: () -> Unit,
    private val view: ImageView?,
    private val tabRef: Ref.ObjectRef<TabLayout.Tab?>
) : ViewTooltip.ShowListener {
    override fun onShow() {
        activity.binding.apply {
            // The profile view is only highlighted while no status icon is shown
            if (activity.featureRegistry.isProfileIconEnabled2().isEnabled()) {
                when {
                    iconBatterySaver.visibility == View.VISIBLE -> Unit
                    iconDataSaver.visibility == View.VISIBLE -> Unit
                    iconChildLock.visibility == View.VISIBLE -> Unit
                    else -> {
                        // Check if this is the profile view
                        if (activity.isProfileView(view)) {
                            view?.setColorFilter(Color.parseColor("#FF2664"))
                            // Leaves only the apply block, so the tab icon is not changed, but
                            // focus is still disabled and the callback still runs.
                            return@apply
                        }
                    }
                }
            }

            // Reached when the feature is off, a status icon is visible or the view is not the
            // profile view; a detached tab throws.
            tabRef.element?.let { tab ->
                val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.setIcon(
                    AppCompatResources.getDrawable(
                        parent.context,
                        R.drawable.ic_profile_selected
                    )
                )
            }
        }
        activity.setWindowFocusForFragment(false)
        // The callback runs last, after focus is disabled.
        callback()
    }
}
