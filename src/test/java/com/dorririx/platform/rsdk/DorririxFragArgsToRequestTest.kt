package com.dorririx.platform.rsdk

import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.rsdk.manager.DorririxFragArgsToRequest
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import com.dorririx.platform.rsdk.util.ModeLiveFragSource
import com.dorririx.platform.rsdk.util.PagerRequest
import com.dorririx.platform.rsdk.util.UrlLiveFragSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live container's choice of what to open, from its args and the live settings (live_remote_config). */
@RunWith(RobolectricTestRunner::class)
class DorririxFragArgsToRequestTest {
    // The live modules read the application their start stored (a shared sandbox keeps an earlier test's).
    private val settings = AppContextHolder.application.getSharedPreferences("live_remote_config", 0)

    @Test
    fun modeThenDeepLinkThenConfiguredTabs() {
        settings.edit().clear().commit()
        val resolve = DorririxFragArgsToRequest()
        assertEquals("replay", (resolve.resolveFragSource(DorririxLiveFragArgs("replay", null), null) as ModeLiveFragSource).mode)

        // No tab config: one explore tab, opened at.
        val fallback = resolve.resolveFragSource(DorririxLiveFragArgs(null, null), null) as PagerRequest
        assertTrue((fallback.tabs.single() as PagerRequest.ExploreTab).isSelected)

        // A stream link (vibes off) opens its feed over the pager it returns to.
        val link = resolve.resolveFragSource(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s9", internalUser = "true")), null)
        assertEquals("/live/consumption/v1/feed?streamsShown=false&streamId=s9&internalUser=true", (link as UrlLiveFragSource).feedUrl)
        assertTrue(link.getPrevRequest() is PagerRequest)

        // Configured tabs; a for-you link autoplays the live tab and opens the others unselected.
        settings.edit().putString("live.tabs.config", """{"tabs":[{"type":"livefeed","title":"Live"},{"type":"explore","title":"Explore"}]}""").commit()
        val tabs = (resolve.resolveFragSource(DorririxLiveFragArgs(null, LiveDeepLinkData(isForYou = true)), null) as PagerRequest).tabs
        val live = tabs[0] as PagerRequest.LiveTab
        assertTrue(live.isAutoPlayInTab)
        assertEquals("live_feed", live.feedId)
        assertEquals("Explore", (tabs[1] as PagerRequest.ExploreTab).tabTitle)
        assertFalse((tabs[1] as PagerRequest.ExploreTab).isSelected)
    }
}
