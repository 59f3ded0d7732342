package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.ActionDialogFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.storedAnalyticsEvents
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.R
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaDestination
import glance.ui.sdk.navigation.cta.CtaNavigation
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A glance's call to action in the home feed opens the CTA sheet (ActionDialogFragment) over the feed, loading the
 * glance's CTA page and holding the home pager still; its close button closes it; a CTA without a page opens nothing. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d5"])
class FeedCtaSheetTest : AppStartTest() {
    @Test
    fun aGlancesCtaOpensItsPageInTheSheet() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val base = BackendStandIn.start()
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }

        readMore(home)
        frames(home) { sheet(home)?.view != null }
        val webView = sheet(home)!!.requireView().findViewById<WebView>(R.id.web_view)
        frames(home) { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(base + "cta/g-101", shadowOf(webView).lastLoadedUrl)
        // The home pager is held still while the sheet is open.
        assertFalse(home.binding.viewPager.isUserInputEnabled)

        sheet(home)!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        frames(home) { sheet(home) == null }
        assertNull(sheet(home))
        assertTrue(home.binding.viewPager.isUserInputEnabled)
        // Its loader's event is the glance's custom event, as the highlights' sheet sends it.
        waitFor { storedAnalyticsEvents().firstOrNull { it.first == "FS_CTA_LOADER" } }

        // Closed through the CTA screen, which opens the next CTA tapped.
        readMore(home)
        frames(home) { sheet(home)?.view != null }

        // A CTA without a page opens nothing; the CTA screen takes it all the same.
        sheet(home)!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        frames(home) { sheet(home) == null }
        val destination = KoinPlatform.getKoin().get<CtaDestination>(named("Peek"))
        destination.navigate(CtaNavigation(" ", CtaConfiguration(glanceId = "g-101")))
        frames(home) { destination.navigationEvents().value == null }
        frames(home, 20) { false }
        assertNull(sheet(home))
    }

    /** Taps the first glance's "Read more". */
    private fun readMore(home: GlHomeActivity) {
        // The CTA view's row takes the tap.
        var cta = allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Read more" }
        while (cta.config.getOrNull(SemanticsActions.OnClick) == null) cta = cta.parent!!
        cta.config[SemanticsActions.OnClick].action!!()
    }

    private fun sheet(home: GlHomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>().firstOrNull()
}
