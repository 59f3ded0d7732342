package glance.ui.sdk

import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.render.sdk.GlanceWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lock-screen tap on a fetched web-peek glance (g-104, whose peek is the backend's page of it) opens the
 * highlights feed on its page, WebpeekGlanceFragment, which loads the glance's page in its web view. A Hindi phone
 * (the backend serves g-104 in Hindi). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightswebpeek"], qualifiers = "hi-rIN")
class HighlightsWebPeekTest : AppStartTest() {

    @Test
    fun webPeekGlanceShowsItsPage() {
        val feed = openFeedAt("g-104")
        val page = webPeekPageOf(feed)
        val webView = page.requireView().findViewById<GlanceWebView>(R.id.webpeek_view)
        assertEquals(BackendStandIn.start() + "webpeek/g-104", waitFor { shadowOf(webView).lastLoadedUrl })
        assertEquals(View.VISIBLE, webView.visibility)
    }
}
