package com.dorririx.platform.live.billboard

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorririx.common.baseui.IBaseActivity
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.core.guestlogin.viewmodels.LoginInterceptorViewModel
import com.dorririx.platform.R
import com.dorririx.platform.live.billboard.data.models.BillboardOpenModeArgs
import com.dorririx.platform.live.billboard.presentation.BillboardOpenModeFragment
import com.selrofen.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The billboard options, as the live page (not built) opens them from the billboard icon: added over the page with the
 * stream's host (`args`). A guest below the free-post limit publishes at once (the sheet closes, the host app takes the
 * creation); at the limit the sheet waits for the login flow and closes once it reports a login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.billboard.e4"])
class BillboardOpenModeFragmentTest : AppStartTest() {
    /** The live screens' activity. */
    class LiveActivity : FragmentActivity(), IBaseActivity

    /** Opens the sheet for a guest who published [published] posts already. */
    private fun open(published: Int): Pair<LiveActivity, BillboardOpenModeFragment> {
        val activity = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        DorririxPreferenceManager.storage.sharedPreferences.edit().putInt("non_login_billboard_publish_count", published).commit()
        val sheet = BillboardOpenModeFragment().apply {
            arguments = Bundle().apply { putParcelable("args", BillboardOpenModeArgs("ch1", "s1", "Asha")) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        return activity to sheet
    }

    @Test
    fun aGuestBelowTheLimitPublishesAtOnce() {
        val (_, sheet) = open(0)
        val view = sheet.requireView()
        assertEquals("Present it on Asha's live", view.findViewById<TextView>(R.id.subTitle).text.toString())
        val struck = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        assertEquals(struck, view.findViewById<TextView>(R.id.coinCost1).paintFlags and struck)

        view.findViewById<TextView>(R.id.publishPost).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aGuestAtTheLimitPublishesAfterLoggingIn() {
        val (activity, sheet) = open(1)
        sheet.requireView().findViewById<TextView>(R.id.publishText).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val login = ViewModelProvider(activity)[LoginInterceptorViewModel::class.java]
        assertEquals(103, login.loginStatus.value)
        assertTrue(sheet.isAdded)

        login.setLoginStatus(105)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }
}
