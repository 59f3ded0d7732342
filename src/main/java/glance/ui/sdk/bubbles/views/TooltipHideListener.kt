/*
 * Undoes the profile tooltip highlight when the tooltip hides. It restores either the profile view
 * or the profile tab icon, removes the showcase overlay and restores window focus. It then runs
 * hideToolTipView for the tab position in the activity's lifecycle scope.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import glance.ui.sdk.R
import glance.ui.sdk.utils.ViewTooltip
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class TooltipHideListener(
    private val activity: BubblesActivity,
    private val view: ImageView?,
    private val tabRef: Ref.ObjectRef<TabLayout.Tab?>,
    private val position: Int
) : ViewTooltip.HideListener {
    override fun onHide() {
        val binding = activity.binding
        // Cleared once the profile view itself is restored, so the tab icon is left alone in that
        // case.
        var updateDrawable = true

        if (activity.featureRegistry.isProfileIconEnabled2().isEnabled()) {
            // The profile view is only restored while no status icon is shown
            when {
                // A visible status icon matches first, skips the profile view and falls through to
                // the tab icon update.
                binding.iconBatterySaver.visibility == View.VISIBLE -> Unit
                binding.iconDataSaver.visibility == View.VISIBLE -> Unit
                binding.iconChildLock.visibility == View.VISIBLE -> Unit
                else -> {
                    // Check if this is the profile view before updating
                    if (activity.isProfileView(view)) {
                        view?.clearColorFilter()
                        view?.setImageResource(R.drawable.ic_profile)
                        updateDrawable = false
                    }
                }
            }
        }

        if (updateDrawable) {
            // No tab in the reference means no icon change; an attached tab gets the profile
            // selector drawable.
            tabRef.element?.let { tab ->
                val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.setIcon(
                    AppCompatResources.getDrawable(
                        parent.context,
                        R.drawable.selector_profile_navigation_bar_icon
                    )
                )
            }
        }

        activity.showcaseView.visibility = View.GONE

        // Remove showcaseView from the window's decor view
        if (activity.showcaseView.parent != null) {
            (activity.window?.decorView as ViewGroup).removeView(activity.showcaseView)
        }

        // Enable interaction with the activity window
        activity.setWindowFocusForFragment(true)
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch {
            hideToolTipView(activity, position)
        }
    }
}
