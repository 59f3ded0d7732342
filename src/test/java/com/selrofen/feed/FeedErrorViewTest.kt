package com.selrofen.feed

import android.app.Activity
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The home feed's taps go through the feed's FeedEventListener (a glance's CTA, an empty feed's Retry). Own
 * sandbox: its app start is the SDK start. */
/** With the backend stopped and nothing stored the home feed draws its error view (FeedErrorView); its Retry goes
 * through the feed's FeedEventListener to the view model's interaction events as a retry (the list's paging retries on it).
 * Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feederrorview"])
class FeedErrorViewTest : AppStartTest() {
    @Test
    fun anEmptyFeedsRetryGoesThroughTheListener() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        // Online (the SDK's connectivity monitor hears the network; offline the feed shows FsErrorView: FeedOfflineErrorTest).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(100)) }
        BackendStandIn.stop()
        try {
            val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
            frames(home) { "Nothing to show yet" in texts(home.window.decorView) }

            val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()
            val events = mutableListOf<FeedUpdateEvent>()
            val collector = CoroutineScope(Dispatchers.Unconfined)
            collector.launch { feed.viewModel.feedInteractionEvents().collect { events += it } }
            allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Retry" }
                .config[SemanticsActions.OnClick].action!!()
            frames(home) { events.isNotEmpty() }
            collector.cancel()
            assertEquals(listOf(FeedUpdateEvent.RetryEvent), events)
        } finally {
            BackendStandIn.start()
        }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
