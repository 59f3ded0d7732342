package glance.ui.sdk.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With Glance on, the web screen loads the start command's URL once the SDK is up, with the JS bridges in place; a page's call
 * of AndroidUtils is answered only while the page shown is on the config's whitelist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c9web"])
class WebviewActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadsTheUrlAndAnswersBridgeCallsFromTrustedPages() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val url = "https://www.example.com/page"
        val intent = Intent(app, WebviewActivity::class.java).putExtra("webview_url", url)
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(url, waitFor { shadowOf(webView).lastLoadedUrl })
        // as the config fetch stores web.whitelistedUrls (ConfigModule3), once the SDK start has loaded Koin's modules
        val whitelist = FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"example.com\"]" }
        waitFor { GlobalContext.getOrNull()?.getOrNull<FeatureRegistry>() }.applyEvent("whitelisted.web.url", whitelist)

        // the page calls the bridge as WebView does: the @JavascriptInterface method by reflection
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidUtils")
        fun packageName() = bridge.javaClass.getMethod("getApplicationPackageName").invoke(bridge)
        assertNull(packageName()) // nothing shown yet
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, url)
        assertEquals(app.packageName, packageName())
        client.onPageFinished(webView, "https://other.test/")
        assertNull(packageName())
        // the shown page starts a navigation to a whitelisted page and calls the bridge before it is replaced
        client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertNull(packageName())
    }
}
