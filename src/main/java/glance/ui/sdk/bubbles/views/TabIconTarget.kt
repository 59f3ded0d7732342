/*
 * Serves as a Coil image target that puts a loaded icon on a navigation tab. On success the icon
 * goes to the tab unless that tab is selected. The error and start handlers set the news icon for
 * DynamicWebTab pages and the placeholder for other pages.
 */
package glance.ui.sdk.bubbles.views

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.target.Target
import com.google.android.material.tabs.TabLayout
import glance.ui.sdk.R
import glance.ui.sdk.model.NavigationTab

class TabIconTarget(
    val errorTab: TabLayout.Tab,
    val activity: BubblesActivity,
    val errorPosition: Int,
    val startTab: TabLayout.Tab,
    val startPosition: Int,
    val tab: TabLayout.Tab,
    val position: Int,
    val loadedTab: TabLayout.Tab?
) : Target {

    override fun a(result: Drawable) {
        // Throws if the tab has been removed from its TabLayout.
        val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")

        val selectedTab  = parent.selectedTabPosition

        // With no selection (-1) or another tab selected, the drawable is used directly; the
        // selected tab instead gets a second image load.
        if(selectedTab == -1 || selectedTab != tab.position)
            tab.setIcon(result)
        else{
            val web = activity.pages[position]
            // Uses the page's contentDescription as image data; when it is null nothing loads and
            // the icon is unchanged. loadedTab must be non-null here.
            web.contentDescription?.let{
                val request = ImageRequest.Builder(activity)
                request.data(it)
                request.target(LoadedTabTarget(loadedTab!!,activity,loadedTab))
                request.d()
                val i = request.build()
                activity.coilImageLoader.enqueue(i)
            }

        }
    }

    /**
     * Ignores the passed drawable and picks the icon from the page type at errorPosition.
     */
    override fun c(drawable: Drawable) {
        errorTab.setIcon(
            if (activity.pages[errorPosition] is NavigationTab.DynamicWebTab)
                activity.getDrawable(R.drawable.news_icon)
            else
                activity.getDrawable(R.drawable.tab_icon_placeholder)
        )
    }

    override fun d(drawable: Drawable) {
        startTab.setIcon(
            if (activity.pages[startPosition] is NavigationTab.DynamicWebTab)
                activity.getDrawable(R.drawable.news_icon)
            else
                activity.getDrawable(R.drawable.tab_icon_placeholder)
        )
    }
}
