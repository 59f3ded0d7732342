package com.selrofen.home

import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.R
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.fragment.TabContainerFragment
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home shell shows its bottom tabs; picking one turns the pager to it (the home tab shows the feed again), and
 * the tab view model's visibility and background reach the bar. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d1tabs"])
class HomeTabsTest : AppStartTest() {
    @Test
    fun showsItsTabsAndSwitchesBetweenThem() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        val tabs = home.binding.tabLayout
        waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("Home", "Profile"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, home.binding.tabsContainer.visibility)

        tabs.getTabAt(1)!!.select()
        waitFor { home.binding.viewPager.currentItem == 1 }
        tabs.getTabAt(0)!!.select()
        waitFor { home.binding.viewPager.currentItem == 0 }
        // The home tab's page holds the feed.
        val feed = waitFor {
            (home.supportFragmentManager.findFragmentByTag("f0") as? TabContainerFragment)
                ?.childFragmentManager?.findFragmentByTag("tabContainerFragment")
        }
        assertEquals("GlanceFeedContainerFragment", feed.javaClass.simpleName)

        home.navigationViewModel.value.updateTabsBackgroundResource(R.color.home_tabs_divider)
        home.navigationViewModel.value.updateTabsVisibility(false)
        waitFor { home.binding.tabsContainer.visibility == View.GONE }
        assertEquals(home.getColor(R.color.home_tabs_divider), (home.binding.bottomTabs.background as ColorDrawable).color)
    }
}
