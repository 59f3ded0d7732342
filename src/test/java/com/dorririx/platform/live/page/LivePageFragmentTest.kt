package com.dorririx.platform.live.page

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.rsdk.LiveContainerHostFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import com.selrofen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * E1's live page: a stream link opens it in the live container (`LiveFragmentManagerImpl`, a `UrlLiveFragSource`) at
 * the link's feed on the live stand-in; focused as the container's top entry, it shows the linked stream's page first
 * and keeps it as the stream in sight; the next page moves it on.
 */
@RunWith(RobolectricTestRunner::class)
class LivePageFragmentTest : LiveStandInTest() {
    @After
    fun clearFeed() = LiveBackendStandIn.feedStreams.clear()

    @Test
    fun aStreamLinkOpensTheLivePageAtThatStream() {
        LiveBackendStandIn.feedStreams += listOf(Triple("s1", "Morning show", "asha"), Triple("s2", "Cricket live", "ravi"),
            Triple("s3", "Cooking", "meera"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LiveContainerHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val manager = LiveFragmentManagerImpl(LiveContainerHostFragment.CONTAINER, host, null, null, "deeplink")

        manager.initFromArgs(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s2", isVibe = false)))
        val page = waitFor { host.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The page waits 200 ms before it asks for the feed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        waitFor { page.adapter.itemCount == 3 }
        assertEquals("Cricket live", waitFor { (page.findViewAt(0) as? TextView)?.text?.toString() })
        assertEquals(View.VISIBLE, page.recycleView.visibility)
        assertEquals("s2", waitFor { page.navigationViewModel.liveDataListener.currentStreamId() })

        page.loadNextPage()
        waitFor { page.navigationViewModel.liveDataListener.currentStreamId() == "s1" }
        assertEquals(1, page.navigationViewModel.liveDataListener.currentStreamPosition())
    }
}
