package com.selrofen.home.presentation.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.presentation.activity.HomePagerAdapter
import com.selrofen.home.presentation.fragment.TabContainerFragment
import glance.internal.sdk.commons.analytics.TabItem

/** The home screen's bottom tabs, by name; the home tab is first. */
class TabsManager {
    private val tabs = listOf(TabItem("home", 0))

    fun getTab(name: String): TabItem = tabs.first { it.name == name }

    /**
     * Puts the tabs into the home pager. The pager resumes only its current page: that tab is shown, a page it
     * pauses is hidden.
     */
    internal fun setup(activity: FragmentActivity, viewPager: ViewPager2, adapter: HomePagerAdapter, bottomTabs: List<BottomTabResponse>) {
        adapter.tabs = bottomTabs
        viewPager.adapter = adapter
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                (f as? TabContainerFragment)?.onShown()
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                (f as? TabContainerFragment)?.onHidden()
            }
        }, false)
    }
}
