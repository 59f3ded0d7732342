package glance.ui.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import android.os.Looper
import android.webkit.WebView
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.render.sdk.GlanceWebView
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On the highlights feed's web peek (g-104, past the lock-screen tap and the intro), the page's call to action
 * (its "Read more", GlanceNavigationInterface.openCtaUrl) opens the CTA sheet, ActionDialogFragment, over the feed:
 * the CTA the feed's navigation controller holds gets its dialog, whose web view loads the CTA's page; its cross
 * closes it. A page the config does not trust opens nothing; an external call to action opens outside the app. A Hindi phone (the backend serves g-104 in Hindi). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightscta"], qualifiers = "hi-rIN")
class HighlightsCtaTest : AppStartTest() {

    @Test
    fun webPeekCtaOpensItsSheet() {
        val feed = openFeedAt("g-104")
        val page = webPeekPageOf(feed)
        val webView = page.requireView().findViewById<GlanceWebView>(R.id.webpeek_view)
        val base = BackendStandIn.start()
        assertEquals(base + "webpeek/g-104", waitFor { shadowOf(webView).lastLoadedUrl })

        // the page's "Read more", as WebView calls the @JavascriptInterface method
        val bridge = shadowOf(webView).getJavascriptInterface("GlanceNavigationInterface")
        fun tapReadMore() = bridge.javaClass.getMethod("openCtaUrl", String::class.java, Boolean::class.java, String::class.java,
            Float::class.java).invoke(bridge, base + "cta/g-104", false, null, 0f)
        fun sheet(): ActionDialogFragment? {
            shadowOf(Looper.getMainLooper()).idle()
            return feed.supportFragmentManager.findFragmentByTag("CtaDestinationFragment") as ActionDialogFragment?
        }
        tapReadMore()
        assertNull(sheet()) // the stand-in's pages are not on the config's whitelist yet

        // as the config fetch stores web.whitelistedUrls
        val whitelist = FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"${Uri.parse(base).host}\"]" }
        GlobalContext.get().get<FeatureRegistry>().applyEvent("whitelisted.web.url", whitelist)
        tapReadMore()
        val sheetView = waitFor { sheet()?.view }
        assertEquals(base + "cta/g-104", shadowOf(sheetView.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // its cross closes it (no page history to go back in); the feed stays
        sheetView.findViewById<View>(R.id.closeBtn).performClick()
        assertNull(sheet())
        assertFalse(feed.isFinishing)

        // a call to action the page marks external opens outside the app, not in the sheet
        bridge.javaClass.getMethod("openCtaUrl", String::class.java, Boolean::class.java, String::class.java, Float::class.java)
            .invoke(bridge, "https://example.com/offer", true, null, 0f)
        assertNull(sheet())
        val external = shadowOf(feed.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("https://example.com/offer", external.dataString)
    }
}
