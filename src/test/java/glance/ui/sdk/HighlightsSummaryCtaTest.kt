package glance.ui.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An article page's title (GlanceSummaryControllerImpl over the page, ArticleGlanceFragment) opens the glance's
 * call to action in the feed's CTA sheet once the config makes the native title clickable; without that it opens
 * nothing, and a call to action that needs the network opens nothing while the phone is offline. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightssummarycta"])
class HighlightsSummaryCtaTest : AppStartTest() {

    @Test
    fun titleTapOpensTheCtaSheetWhenEnabled() {
        val feed = openFeedAt("g-101")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        fun page() = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ArticleGlanceFragment)
                ?.takeIf { it.view != null }
        }
        fun sheet(): ActionDialogFragment? {
            shadowOf(Looper.getMainLooper()).idle()
            return feed.supportFragmentManager.findFragmentByTag("CtaDestinationFragment") as ActionDialogFragment?
        }
        val base = BackendStandIn.start()
        val registry = GlobalContext.get().get<FeatureRegistry>()
        registry.applyEvent("whitelisted.web.url", FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"${Uri.parse(base).host}\"]" })

        // the article's title and summary show; the config leaves the native title unclickable, so a tap opens nothing
        val first = page().requireView()
        val firstTitle = first.findViewById<TextView>(R.id.glance_title)
        assertEquals(View.VISIBLE, firstTitle.visibility)
        assertEquals("Morning headlines", firstTitle.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.glance_summary).visibility)
        first.findViewById<View>(R.id.glance_title).performClick()
        assertNull(sheet())

        // once the config makes it clickable, the next article's title opens its call to action in the CTA sheet
        registry.applyEvent("article.native.summary.title.clickable", FeatureOptionsKt.toBooleanOption(true))
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.height * 0.6f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = page()
        assertEquals("g-102", next.getCurrentGlance().glanceId)
        val title = next.requireView().findViewById<View>(R.id.glance_title)
        waitFor { shadowOf(Looper.getMainLooper()).idle(); title.hasOnClickListeners().takeIf { it } }
        connection(available = true)
        title.performClick()
        val sheetView = waitFor { sheet()?.view }
        assertEquals(base + "cta/g-102", shadowOf(sheetView.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        sheetView.findViewById<View>(R.id.closeBtn).performClick()
        assertNull(sheet())

        // g-102's call to action needs the network: offline, its title opens nothing
        connection(available = false)
        title.performClick()
        assertNull(sheet())
    }

    /** The default network comes back ([available]) or is lost: the connectivity callbacks the app registered hear it. */
    private fun connection(available: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(100)
        shadowOf(cm).networkCallbacks.toList().forEach { if (available) it.onAvailable(network) else it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }
}
