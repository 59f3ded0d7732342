package com.dorririx.dorririx_hls_live

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerCallback
import com.dorririx.dorririx_hls_live_api.hls.HlsPlaylistTags
import com.dorririx.dorririx_hls_live.hls.hls.HlsPlayerControllerImpl
import com.google.android.exoplayer2.Player
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live playback: the live screens' shared player (made by the HLS module the app start sets up) plays a stand-in stream and reads its SEI data. */
@RunWith(RobolectricTestRunner::class)
class LiveHlsPlayerTest : AppStartTest() {
    @Test
    fun playsAStreamFromTheLiveBackend() {
        val url = LiveBackendStandIn.start().trimEnd('/') + LiveBackendStandIn.HLS_PATH + "s-1.m3u8"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val player = ViewModelProvider(activity)[LiveHlsConfig::class.java].getPlayerController()

        assertEquals(0, player.addSource(url, HlsPlaylistTags()))
        assertEquals(-1, player.addSource(url, HlsPlaylistTags()))
        assertFalse(player.load(" ", 0, object : HlsPlayerCallback {}, false))
        assertTrue(player.load(url, 0, object : HlsPlayerCallback {}, true))
        val exo = player.getPlayer()!!
        // The playlist comes from the stand-in on the player's loader thread.
        waitFor { exo.currentTimeline.windowCount > 0 }
        assertEquals(url, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotEquals(Player.STATE_IDLE, exo.playbackState)
        assertTrue(exo.playWhenReady)
        assertTrue(player.toggleMute())
        assertEquals(0f, exo.volume)

        // The stream's SEI user data reaches the player's SEI cache as its segments are read.
        val sei = waitFor { (player as HlsPlayerControllerImpl).seiCache?.seiQueue?.peekFirst() }
        assertEquals("s-1/0", sei.data)
    }
}
