package glance.ui.sdk

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.media.di.InjectorHolder
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The lock-screen tap on the fetched native video glance g-106 (a type-4 glance, whose peek is the backend's clip
 * of it) opens the highlights feed on its video page, NativeVideoGlanceFragmentV2: the page shows the glance's title
 * and its player (the player core's) is prepared on the clip and plays, with no error view, reading it through the SDK's
 * media cache. A Bengali phone (the backend serves g-106 only to a phone in a language its catalogue lacks). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsvideo"], qualifiers = "bn-rIN")
class HighlightsVideoTest : AppStartTest() {

    @Test
    fun videoGlancePreparesItsClipOnTheVideoPage() {
        // The phone is on Wi-Fi (Robolectric's default network has no capabilities: the player would read its cache only).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val feed = openFeedAt("g-106")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? NativeVideoGlanceFragmentV2
        }
        assertEquals("Monsoon in the hills", page.requireView().findViewById<TextView>(R.id.video_title).text.toString())
        val player = page.playerController.getPlayer()
        val clip = BackendStandIn.start() + "video/g-106.wav"
        assertEquals(clip, player.currentMediaItem?.localConfiguration?.uri.toString())
        // The player's thread waits on the clock: let it run while the main looper idles, in small steps (at most 3 s
        // of the clock, before the page's 7 s would move the feed on).
        repeat(3000) {
            if (player.playbackState == Player.STATE_READY || player.playerError != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); Thread.sleep(10)
        }
        assertEquals("${player.playerError?.cause}", Player.STATE_READY, player.playbackState)
        // The page is in focus online: it plays (PlayerUi), with no error over it.
        assertEquals(true, waitFor { player.playWhenReady })
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.native_video_error_view).visibility)
        // The player reads through the SDK's media cache: the clip lands in cacheDir/glance_player.
        assertEquals(true, waitFor { InjectorHolder.getInjector().getCachingManager().isCached(clip) })
        assertEquals(true, File(RuntimeEnvironment.getApplication().cacheDir, "glance_player").walk().any { it.name.endsWith(".exo") })
    }
}
