package glance.ui.sdk.activity.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import behold.backend.BeholdStandIn
import beholdsdk.internal.core.base.support.utils.Prefs
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.libraries.common.BeholdLanguage
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import core.ui.sdk.home.tabs.TabState
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkshared.libraries.config.remote.store.ConfigState

/**
 * The video tab starts the stories SDK with its meta (keys, user, the user's languages) and, once its tab is
 * selected, shows the stories channel from the Behold stand-in; a tab that is only added (not selected) shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoFeedFragmentTest : AppStartTest() {
    @Test
    fun theSelectedVideoTabShowsTheStoriesChannel() {
        val backend = BeholdStandIn.start()
        System.setProperty(BeholdStandIn.URL_PROPERTY, backend)
        Prefs.init(RuntimeEnvironment.getApplication())
        Prefs.putLong("ulang", BeholdLanguage.ENGLISH.mask)
        ConfigState.config = null

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = VideoFeedFragment.newInstance(VideoFeedMeta("user-1", null, backend, backend, listOf("en", "te", "xx")))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertEquals(BeholdLanguage.ENGLISH.mask or BeholdLanguage.TELUGU.mask, OkHttpNetworkClient.clientLang)

        // As a tab pager does: the page is added not selected, then its tab is picked.
        tab.onTabStateChanged(TabState.Deselected)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById<View?>(R.id.behold_recyclerview_stories))
        tab.onTabStateChanged(TabState.Selected)

        val list = waitFor { activity.findViewById<RecyclerView?>(R.id.behold_recyclerview_stories) }
        waitFor { (list.adapter?.itemCount ?: 0) >= 1 }
        val summary = waitFor {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.story_summary)?.text?.toString()
        }
        assertEquals("Story 1 of default", summary)
        assertEquals("glance", waitFor { ConfigState.config }.getString("partnerId"))
    }

    /** A link the stories hand the tab gets the user, the ad id (none given: empty) and the time filled in. */
    @Test
    fun aStoryLinkGetsItsMacrosFilled() {
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdk.api().userId != null }
        val tab = VideoFeedFragment.newInstance(VideoFeedMeta("user-1", null, null, null, listOf("en")))
        val url = tab.replaceMacros("https://shop.example/p?u=\$USER_ID&g=\$GPID&t=\$TS")
        val userId = GlanceSdk.api().userId
        assertTrue(url, Regex("https://shop\\.example/p\\?u=${Regex.escape(userId)}&g=&t=\\d+").matches(url))
    }
}
