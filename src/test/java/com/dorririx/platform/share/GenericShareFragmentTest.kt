/*
 * Checks the live share sheet in a Robolectric host activity. A package is registered as installed
 * before the sheet is committed, so the visibility checks made straight after the commit see it.
 * Each share target row is then checked for visibility, and a click on the copy row is traced to
 * the system clipboard and the latest toast.
 */
package com.dorririx.platform.share

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorririx.platform.R
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The live share sheet, in a plain host activity (its hosts, the live web page and the lock-screen wrapper, are not built). */
@RunWith(RobolectricTestRunner::class)
class GenericShareFragmentTest : AppStartTest() {
    /**
     * The package manager shadow and the clipboard service are both taken from this application,
     * which is the one the Robolectric activity runs under.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The sheet offers the installed targets, and copy puts the stream's link (marked s_ext) on the clipboard. */
    @Test
    fun offersInstalledTargetsAndCopiesTheStreamLink() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GenericShareFragment().apply {
            arguments = Bundle().apply { putString("streamId", "s1"); putInt("share_type", 101) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.whatsApp_layout).visibility)
        // The installed package's row shows, but the view with id whatsapp_button inside it stays
        // hidden; the fb and insta rows stay gone because no package was registered for them.
        assertEquals(View.GONE, view.findViewById<View>(R.id.whatsapp_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.fb_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.insta_layout).visibility)

        view.findViewById<View>(R.id.copy_layout).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link is built from the streamId "s1" given in the arguments, with s_ext=true
        // appended; waitFor polls because the clip may be set after the click returns.
        assertEquals("https://www.shortvideo.example/watchlive/s1?s_ext=true",
            waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }
}
