/*
 * Plays generated WAV audio from a local HTTP server through GlanceVideoPlayerFragment in a bare
 * FragmentActivity. A VideoProvider supplies the container, addMedia then playVideo load and start
 * the URL, and the test pumps the main looper while real time passes until the player is ready or
 * fails.
 */
package glance.ui.sdk.videoPlayback

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import com.sun.net.httpserver.HttpServer
import glance.internal.sdk.config.DashCacheConfig
import glance.render.sdk.utils.DashCacheManager
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shared video player page, opened in a host with the DASH cache config in its arguments: a page's video URL
 * on a local server is added and played in the page's container, and the player prepares it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.videoPlayback.c15player"])
class GlanceVideoPlayerFragmentTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address when the URL
     * is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same body, so the URL's file name only labels the request.
        createContext("/") { ex ->
            val body = wav()
            // The exact length, 88244 bytes, is sent before the body.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Stopping with no delay frees the port after each test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun playsAPagesVideoInItsContainer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GlanceVideoPlayerFragment().apply {
            arguments = Bundle().apply { putParcelable("glance.video.dash.cache.config", DashCacheConfig(1_000_000)) }
        }
        // commitNow adds the fragment synchronously, so it is in place before addMedia and
        // playVideo run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val container = FrameLayout(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
        val page = object : VideoProvider {
            override val videoId = "g-video"
            override fun getVideoContainer(): ViewGroup = container
        }
        val url = "http://127.0.0.1:${server.address.port}/g-video.wav"

        fragment.addMedia(url, false, page)
        fragment.playVideo(page, true)

        assertSame(container, fragment.requireView().parent)
        val player = fragment.getVideoPlayer().player
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
        // Up to 1500 rounds of 10 ms looper time plus 10 ms real sleep, about 30 s at most; the
        // sleep lets the player's loader threads fetch while the looper delivers their callbacks.
        // return@repeat only ends one round, so later rounds do nothing once ready.
        repeat(1500) {
            if (player.playbackState == Player.STATE_READY || player.playerError != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10)
        }
        // The message shows the player error when the state is not ready.
        assertEquals("${player.playerError}", Player.STATE_READY, player.playbackState)
        assertEquals(true, player.playWhenReady)
        // The fragment's start made the DASH cache from its arguments.
        assertNotNull(DashCacheManager.getInstance())
        player.release()
    }

    /** One second of mono 16-bit 44.1 kHz WAV silence. */
    private fun wav(): ByteArray {
        // 44100 samples of 2 bytes each gives 88200 data bytes.
        val data = 44100 * 2
        // A 44-byte header precedes the data, so the buffer holds 88244 bytes; allocate zero-fills
        // it, which makes the samples silence, and the RIFF size 36 + data is the total minus 8.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
            // Byte rate 88200 is 44100 samples per second times 2 bytes per sample.
            putInt(16); putShort(1); putShort(1); putInt(44100); putInt(88200); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}
