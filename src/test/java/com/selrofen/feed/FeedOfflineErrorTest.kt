package com.selrofen.feed

import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** Offline, with the backend down and nothing stored, the home feed shows its full-screen error widget (FsErrorView);
 * its Retry goes through the home's view model to the feed's list, which loads again (the backend back), and the error
 * view reports itself shown, left by the retry, to the feed's tracker. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedofflineerror"])
class FeedOfflineErrorTest : AppStartTest() {
    @Test
    fun offlineTheFeedsErrorWidgetRetriesThroughTheHome() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        // The device's network is lost (no network with internet left): the SDK's connectivity monitor hears it.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(100)) }
        BackendStandIn.stop()
        try {
            val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
            val decor = home.window.decorView
            frames(home) { "You're offline" in texts(decor) }

            BackendStandIn.start()
            allNodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Retry" }
                .config[SemanticsActions.OnClick].action!!()
            frames(home) { "Morning headlines" in texts(decor) }
            val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()
            val shown = feed.viewModel.sdkEvents().events().filter { "ErrorShown" in it }
            assertTrue(shown.toString(), shown.single().let { "eventName=SHOWN" in it && "exitSource=RETRY" in it })
        } finally {
            BackendStandIn.start()
        }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
