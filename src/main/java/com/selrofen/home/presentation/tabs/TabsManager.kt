package com.selrofen.home.presentation.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.presentation.activity.GestureHelper
import com.selrofen.home.presentation.activity.HomePagerAdapter
import com.selrofen.home.presentation.fragment.TabContainerFragment
import com.selrofen.home.presentation.widgets.CustomTabLayout
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.TabItem

/** The home screen's bottom tabs, by name, in the order the tab configuration gives them. */
class TabsManager {
    private var tabs: List<BottomTabResponse> = emptyList()

    fun getTab(name: String): TabItem {
        val position = tabs.indexOfFirst { it.tabDescription.tabName == name }.coerceAtLeast(0)
        return TabItem(name, position)
    }

    /**
     * Puts the tabs into the home pager and its tab bar. The pager resumes only its current page: that tab is
     * shown, a page it pauses is hidden. A page that comes into view is highlighted; a tab the user picks is
     * selected (and reported), one picked again is dispatched to its page.
     */
    internal fun setup(
        viewPager: ViewPager2,
        tabLayout: CustomTabLayout,
        lifecycleOwner: LifecycleOwner,
        tabsConfig: GestureHelper,
        homeConfig: List<BottomTabResponse>,
        onHighLight: (AnalyticsEvent) -> Unit,
        onAnalytics: (AnalyticsEvent) -> Unit,
        onDispatchToChild: (AnalyticsEvent) -> Unit,
        onTabSelected: (AnalyticsEvent) -> Unit,
    ) {
        val activity = lifecycleOwner as FragmentActivity
        tabs = homeConfig
        val adapter = viewPager.adapter as? HomePagerAdapter ?: HomePagerAdapter(activity)
        adapter.tabs = homeConfig
        viewPager.adapter = adapter
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                (f as? TabContainerFragment)?.onShown()
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                (f as? TabContainerFragment)?.onHidden()
            }
        }, false)

        tabLayout.removeAllTabs()
        homeConfig.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.tabDescription.title), false) }
        tabLayout.getTabAt(viewPager.currentItem)?.select()
        tabLayout.setTabBackground(tabsConfig.tabsBackgroundResource)
        tabLayout.setTabElevation(tabsConfig.tabsElevation)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val event = eventAt(tab.position) ?: return
                if (viewPager.currentItem != tab.position) viewPager.currentItem = tab.position
                onTabSelected(event)
                onAnalytics(event)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) {
                eventAt(tab.position)?.let(onDispatchToChild)
            }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                eventAt(position)?.let(onHighLight)
            }
        })
    }

    /** Brings the tab bar to the tab that [event] (a tab's page was shown) names, as the tabs config shows it. */
    internal fun bindTabs(viewPager: ViewPager2, tabLayout: CustomTabLayout, event: AnalyticsEvent, tabsConfig: GestureHelper) {
        tabLayout.visibility = if (tabsConfig.isTabsHidden) android.view.View.GONE else android.view.View.VISIBLE
        val position = tabs.indexOfFirst { it.bottomTab == event.tab }
        if (position < 0) return
        if (tabLayout.selectedTabPosition != position) tabLayout.getTabAt(position)?.select()
        if (viewPager.currentItem != position) viewPager.currentItem = position
    }

    private fun eventAt(position: Int): AnalyticsEvent? =
        tabs.getOrNull(position)?.let { AnalyticsEvent("tab_selected", it.bottomTab) }
}
