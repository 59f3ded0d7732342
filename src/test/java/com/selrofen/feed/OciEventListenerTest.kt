package com.selrofen.feed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.events.OciEventListener
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.installMarketStandIn
import com.selrofen.waitFor
import glance.appinstall.feed.model.AppInstallEvent
import glance.appinstall.feed.model.AppInstallInfo
import glance.appinstall.feed.model.AppInstallRequest
import glance.sdk.GlanceSdkRegistry
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An app's CTA tapped in the home feed (the backend stand-in's fourth glance installs an app) is the feed view model's OCI event, which the feed's FeedOciEventObserver
 * hands to the OciEventListener of the feed's scope: it reaches the install delegate and the vendor helper, which opens
 * the market's dialog for the app; a Launch of an app the phone has opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.ocieventlistener"])
class OciEventListenerTest : AppStartTest() {
    @Test
    fun anInstallEventReachesTheVendorHelper() {
        val app = RuntimeEnvironment.getApplication()
        installMarketStandIn()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }
        val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()

        while (shadowOf(app).nextStartedActivity != null) Unit // the home's own starts
        // The fourth glance's call to action installs an app: its "Install" in the feed (the app CTA's navigation request,
        // through the feed's listener) is the view model's OCI event, which FeedOciEventObserver hands to the OciEventListener.
        scrollTo(home, 2)
        frames(home) { "Trailer of the week" in texts(home.window.decorView) }
        frames(home) { runCatching { scrollTo(home, 3) }; "Install" in texts(home.window.decorView) }
        var cta = allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Install" }
        while (cta.config.getOrNull(SemanticsActions.OnClick) == null) cta = cta.parent!!
        cta.config[SemanticsActions.OnClick].action!!()
        frames(home) { shadowOf(app).peekNextStartedActivity() != null }
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OapsIntermediateActivity::class.java.name, open.component!!.className)
        assertEquals("com.example.cricket", open.getStringExtra("pkg_name"))

        // A Launch of an app the phone has opens the app itself, not its install.
        val pkg = "com.example.installed"
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val info = AppInstallInfo(AppInstallRequest.Primary(pkg, null, pkg), pkg)
        runBlocking { feed.scope.get<OciEventListener>().handleEvent(feed.requireContext(), AppInstallEvent.Launch(info)) }
        assertEquals(main, shadowOf(app).nextStartedActivity.component)
    }

    private fun scrollTo(home: GlHomeActivity, index: Int) =
        allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(index)

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
