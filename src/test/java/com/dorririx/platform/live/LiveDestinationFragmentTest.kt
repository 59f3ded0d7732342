/*
 * Checks which single child LiveDestinationFragment puts up, chosen by the external_live string in
 * the live_remote_config preferences of the application stored at the live modules' start. open
 * writes that flag before adding the page, so the page reads it when it is created. It then idles
 * the main looper so the page's own child transaction runs before its fragments are read.
 */
package com.dorririx.platform.live

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.live.page.presentation.fragment.LiveDestinationFragment
import com.dorririx.platform.web.fragments.WebFragment
import com.dorririx.platform.LiveStandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live tab's page: the live sections when the live setting `external_live` is on, else the live web page. */
@RunWith(RobolectricTestRunner::class)
class LiveDestinationFragmentTest : LiveStandInTest() {
    private fun open(externalLive: Boolean): Fragment {
        // The live modules read the settings of the application their start stored.
        AppContextHolder.application.getSharedPreferences("live_remote_config", 0).edit()
            .putString("external_live", externalLive.toString()).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LiveDestinationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the page has no child or more than one.
        return page.childFragmentManager.fragments.single()
    }

    @Test
    fun showsTheLiveSectionsWhenExternalLiveIsOn() {
        val child = open(true)
        assertTrue(child is ExploreLiveSectionFragment)
        // The child follows its resumed parent into the resumed state.
        assertTrue(child.isResumed)
    }

    @Test
    fun opensTheLiveWebPageOtherwise() {
        val child = open(false) as WebFragment
        // The web child has loaded the live web page's address into its WebView.
        assertEquals("http://live.example", shadowOf(child.webView).lastLoadedUrl)
    }
}
