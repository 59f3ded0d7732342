package glance.render.sdk.webBridges

import android.os.Looper
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.webPeekPageOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web peek page (g-104, whose peek asks for the app's JS bridges) gets the injector's preferences store and
 * ad bridge beside its AndroidUtils bridge; a value the page keeps through the store is there for its next read.
 * A Hindi phone (the backend serves g-104 in Hindi). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.render.sdk.webpeekbridges"], qualifiers = "hi-rIN")
class WebPeekBridgesTest : AppStartTest() {

    @Test
    fun webPeekPageGetsTheInjectedBridges() {
        val feed = openFeedAt("g-104")
        val page = webPeekPageOf(feed)
        val webView = shadowOf(page.requireView().findViewById<GlanceWebView>(R.id.webpeek_view))
        val store = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            webView.getJavascriptInterface("PreferencesStore") as? PreferencesJsBridgeFactory.PreferencesJsBridge
        }
        store.putString("lastScore", "42")
        assertEquals("42", store.getString("lastScore"))
        // the injector adds the bridges one by one, each on the main thread
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            webView.getJavascriptInterface("GlanceMesonInterface")
        }
        assertNotNull(webView.getJavascriptInterface("AndroidUtils"))
    }
}
