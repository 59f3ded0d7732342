package glance.ui.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.di.FeatureRegistryProvider
import com.selrofen.waitFor
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.bubbles.views.BubblesActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/**
 * The highlights feed's offline nudge, on by the fetched config's offlineNudgeUiConfig: losing the
 * connection shows the offline message, coming back the online one, which then collapses; with the nudge off nothing shows.
 * Own sandbox: the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.offlinenudge"])
class OfflineNudgeTest : AppStartTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The feed at g-101 after the config fetch (job 52111391); [nudgeOn] false turns the config's nudge off again. */
    private fun feedAfterConfig(nudgeOn: Boolean): BubblesActivity {
        waitFor {
            Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
            GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted
        }
        val flags = FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig)
        TaskRegistry.getTask(52111391).execute()
        waitFor { flags.offlineNudgeEnabled.isEnabled() }
        if (!nudgeOn) flags.applyEvent("glance.feature.offline.nudge.enable", FeatureOptionsKt.toBooleanOption(false))
        return openFeedAt("g-101")
    }

    /** The default network comes back ([available]) or is lost: the connectivity callbacks the app registered hear it. */
    private fun connection(available: Boolean) {
        val network = ShadowNetwork.newInstance(100)
        shadowOf(cm).networkCallbacks.toList().forEach { if (available) it.onAvailable(network) else it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    private fun nudgeText(feed: BubblesActivity) =
        feed.findViewById<TextView>(R.id.tv_offline_nudge_msg)

    @Test
    fun offlineThenOnlineShowsBothMessages() {
        val feed = feedAfterConfig(nudgeOn = true)
        val strip = nudgeText(feed).parent as android.view.View
        // the phone's default network has no capabilities: offline from the start
        assertEquals("You are offline", nudgeText(feed).text.toString())
        connection(available = true)
        assertEquals("Back online", nudgeText(feed).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, strip.layoutParams.height)
        connection(available = false)
        assertEquals("You are offline", nudgeText(feed).text.toString())
        assertEquals(true, strip.layoutParams.height > 0)
    }

    @Test
    fun nudgeOffShowsNothing() {
        val feed = feedAfterConfig(nudgeOn = false)
        connection(available = false)
        assertEquals("", nudgeText(feed).text.toString())
        assertEquals(0, (nudgeText(feed).parent as android.view.View).layoutParams.height)
    }
}
