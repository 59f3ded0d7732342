/*
 * Starts the media graph from InjectorHolder and drives it against an in-process HTTP server whose
 * responses are silent WAV clips sized by the request path. The first test prepares an
 * AdaptivePlayer, then caches two 2-second clips in turn through the caching manager under a
 * 300000-byte preference and expects the second to evict the first. The second test builds the
 * player before Wi-Fi is reported and prepares a stream only after the network callbacks are told
 * the network is back. assertPrepares pumps the main looper while polling ExoPlayer's state, and
 * Listener turns callbacks into strings that the final assertion searches for "prepared".
 */
package glance.internal.sdk.commons.media

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.adaptive.AdaptiveSettings
import com.melravo.playercore.api.caching.CacheRequest
import com.melravo.playercore.listener.PlayerListener
import com.melravo.playercore.model.VideoSpec
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import com.sun.net.httpserver.HttpServer
import glance.internal.sdk.commons.media.di.InjectorHolder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The player core the SDK start builds (InjectorHolder): a stream from a local server prepares, the
 * next one is prefetched into the cache directory, and a third evicts it past the configured size.
 * Own sandbox: the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.sdk.commons.media.test"])
class PlayerCoreTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which url() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The clip length is the path's first segment before the dot: "/2.next.wav" gives "2", so
        // wav(2), 176444 bytes, is sent.
        createContext("/") { ex ->
            val body = wav(ex.requestURI.path.removePrefix("/").substringBefore(".").toInt())
            ex.sendResponseHeaders(200, body.size.toLong())
            // Closing the response body completes the exchange.
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private fun url(seconds: Int, name: String) = "http://127.0.0.1:${server.address.port}/$seconds.$name.wav"

    @After
    fun stop() = server.stop(0)

    @Test
    fun preparesPrefetchesAndEvicts() {
        // Wi-Fi is reported before the injector is fetched, unlike the offline test, where the
        // player is built first.
        wifiOn()
        // 300 kB of cache: a 2 s clip (176 kB) fits, a second one evicts the first.
        app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE).edit()
            .putString("glance.media.simple.cache.size", "300000").commit()
        // getInjector is retried through runCatching until it stops throwing and returns the media
        // graph.
        val media = waitFor { runCatching { InjectorHolder.getInjector() }.getOrNull() }

        val states = mutableListOf<String>()
        val player = media.getAdaptiveManager()
        player.setup(VideoSpec(url(1, "now"), "now", null, null, false), Listener(states), AdaptiveSettings(), media.getPlayerCore())
        assertPrepares(player, states)

        val cache = media.getCachingManager()
        val next = url(2, "next")
        // cacheRequests runs inside runBlocking, so the download has finished before isCached is
        // checked.
        runBlocking { cache.cacheRequests(listOf(CacheRequest(next, 0, false, null))) }
        assertTrue(cache.isCached(next))
        assertEquals("CACHED", cache.getCacheStatus(next))
        // Any file ending in .exo anywhere under cacheDir/glance_player counts as cached data on
        // disk.
        assertTrue(File(app.cacheDir, "glance_player").walk().any { it.name.endsWith(".exo") })

        val later = url(2, "later")
        runBlocking { cache.cacheRequests(listOf(CacheRequest(later, 0, false, null))) }
        assertTrue(cache.isCached(later))
        // Two 2 s clips take 2 × 176444 = 352888 bytes, which is over the 300000 limit, so the
        // older one must be gone.
        assertFalse(cache.isCached(next))
        player.release()
    }

    /** Its own sandbox too, so the player core starts anew there. */
    @Test
    @Config(instrumentedPackages = ["glance.internal.sdk.commons.media.offline"])
    fun aPlayerBuiltOfflineStreamsOnceTheNetworkIsBack() {
        val media = waitFor { runCatching { InjectorHolder.getInjector() }.getOrNull() }
        val player = media.getAdaptiveManager()
        // Built with no network (Robolectric's default network has no capabilities).
        player.getPlayer()
        val cm = wifiOn()
        // Each registered network callback is told that the active network is available, as it
        // would be when a connection returns.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }

        val states = mutableListOf<String>()
        player.setup(VideoSpec(url(1, "back"), "back", null, null, false), Listener(states), AdaptiveSettings(), media.getPlayerCore())
        assertPrepares(player, states)
        player.release()
    }

    /** The phone is on Wi-Fi (Robolectric's default network has no capabilities). */
    private fun wifiOn(): ConnectivityManager {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities are attached to the active network, so checks for Wi-Fi transport and
        // internet capability pass.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return cm
    }

    /** Prepares [player] and sees its listener told "prepared". */
    private fun assertPrepares(player: AdaptivePlayer, states: List<String>) {
        player.prepare()
        // The player's thread waits on the clock: let it run while the main looper idles.
        repeat(1500) {
            if (player.getPlayer().playbackState == Player.STATE_READY || player.getPlayer().playerError != null) return@repeat
            // idleFor advances the main looper's clock by 10 ms, while the sleep gives the
            // playback thread real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10)
        }
        // The message carries the recorded states and the player error's cause, to show why
        // preparation failed.
        assertTrue("$states ${player.getPlayer().playerError?.cause}", states.contains("prepared"))
    }

    /** A mono 16-bit 44.1 kHz WAV of silence. */
    private fun wav(seconds: Int): ByteArray {
        // Mono 16-bit samples take 2 bytes each, so 2 s gives 44100 × 2 × 2 = 176400 data bytes
        // after the 44-byte header.
        val data = 44100 * 2 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size, 36 + data, is the file length minus the 8 bytes of the RIFF id and
            // this size field.
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
            // Format chunk: length 16, PCM (1), one channel, 44100 Hz, byte rate 88200 = 44100 ×
            // 2, block align 2, 16 bits per sample.
            putInt(16); putShort(1); putShort(1); putInt(44100); putInt(88200); putShort(2); putShort(16)
            // The sample bytes are never written, and allocate zero-fills them, which is what
            // makes the clip silent.
            put("data".toByteArray()); putInt(data)
        }.array()
    }

    /**
     * Records only the state callbacks, as strings; the other callbacks are ignored.
     */
    private class Listener(val states: MutableList<String>) : PlayerListener {
        override fun onBuffering() { states += "buffering" }
        override fun onEnded() { states += "ended" }
        override fun onEvent(playerEvent: Player.Events) {}
        override fun onIdle() { states += "idle" }
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}
        override fun onPlayerError(error: ExoPlaybackException) { states += "error" }
        override fun onPositionChanged(positionMillis: Long) {}
        override fun onPrepared() { states += "prepared" }
        override fun onRenderedFirstFrame() {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onStopped() {}
        override fun onTrackInfo(id: Long?, label: String?, width: Int?, frameRate: Float?, mimeType: String?) {}
        override fun onTracksChanged(queue: List<androidx.media3.common.Format>, groups: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, listener: androidx.media3.common.Tracks) {}
    }
}
