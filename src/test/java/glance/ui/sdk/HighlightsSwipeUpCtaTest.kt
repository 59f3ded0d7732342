package glance.ui.sdk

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
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An article page's call to action (SwipeUpControllerImpl, made by ArticleGlanceFragment over its view): its
 * button shows the CTA's text, and a tap opens the glance's call to action in the feed's CTA sheet. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsswipeupcta"])
class HighlightsSwipeUpCtaTest : AppStartTest() {

    @Test
    fun ctaTapOpensTheCtaSheet() {
        val feed = openFeedAt("g-101")
        val base = BackendStandIn.start()
        GlobalContext.get().get<FeatureRegistry>()
            .applyEvent("whitelisted.web.url", FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"${Uri.parse(base).host}\"]" })
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ArticleGlanceFragment)
                ?.takeIf { it.view != null }
        }
        val cta = page.requireView().findViewById<TextView>(R.id.cta_view)
        waitFor { shadowOf(Looper.getMainLooper()).idle(); cta.hasOnClickListeners().takeIf { it } }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.cta_group).visibility)
        assertEquals("Read more", cta.text.toString())

        cta.performClick()
        val sheetView = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (feed.supportFragmentManager.findFragmentByTag("CtaDestinationFragment") as ActionDialogFragment?)?.view
        }
        assertEquals(base + "cta/g-101", shadowOf(sheetView.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // the glance doesn't ask to show its title, so the navigator asks the sheet to hide its header
        assertEquals(View.GONE, sheetView.findViewById<View>(R.id.webview_header).visibility)
    }
}
