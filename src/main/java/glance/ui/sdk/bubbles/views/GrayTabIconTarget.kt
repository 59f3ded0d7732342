/*
 * Coil target for a tab icon: a loaded drawable is set on the target tab only while that tab is
 * unselected, and a failed load greys the icon tab's icon.
 */
package glance.ui.sdk.bubbles.views

import android.graphics.Color
import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.tabs.TabLayout

class GrayTabIconTarget(
    private val iconTab: TabLayout.Tab,
    private val activity: BubblesActivity,
    private val targetTab: TabLayout.Tab
) : Target {

    override fun onStart(placeholder: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // A null tab layout counts as unselected, so the icon is set.
        val currentTab = activity.binding.tabLayout?.selectedTabPosition == targetTab.position
        if (!currentTab) {
            targetTab.setIcon(result)
        }
    }

    override fun onError(error: Drawable?) {
        iconTab.icon?.setTint(Color.GRAY)
    }
}
