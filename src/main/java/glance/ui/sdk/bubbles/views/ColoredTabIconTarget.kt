/*
 * Coil image target for a tab icon: a loaded drawable goes onto the target tab only while that tab
 * is selected, and a failed load tints the icon tab's current icon.
 */
package glance.ui.sdk.bubbles.views

import android.graphics.Color
import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.tabs.TabLayout

class ColoredTabIconTarget(
    private val activity: BubblesActivity,
    private val iconTab: TabLayout.Tab,
    private val targetTab: TabLayout.Tab,
) : Target {

    override fun onStart(placeholder: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // A null tab layout makes the left side null, so the check fails and the icon is left
        // unchanged.
        val currentTab = activity.binding.tabLayout?.selectedTabPosition == targetTab.position

        if (currentTab) {
            targetTab.setIcon(result)
        }
    }

    override fun onError(error: Drawable?) {
        // Tints the current icon with the page colour, white when it is missing or can't be parsed
        val colorStr = activity.pages[iconTab.position].analyticsName
        val color = if (colorStr.isNullOrEmpty()) {
            Color.WHITE
        } else {
            try {
                Color.parseColor(colorStr)
            } catch (e: Exception) {
                Color.WHITE
            }
        }
        iconTab.icon?.setTint(color)
    }
}
