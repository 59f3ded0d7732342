package com.selrofen.app.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.app.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A7: the web page fragment loads the page it is given (here the open-source licences asset). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentTest {
    @Test
    fun loadsTheLicencesAsset() {
        val url = "file:///android_asset/OpenSourceLicense.html"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WebViewFragment().apply { arguments = Bundle().apply { putString(WebViewFragment.ARG_URL, url) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(url, shadowOf(fragment.binding.webView).lastLoadedUrl)
        val page = activity.assets.open("OpenSourceLicense.html").bufferedReader().readText()
        assert(page.contains("androidx.appcompat:appcompat"))
    }
}
