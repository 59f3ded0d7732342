package glance.internal.content.sdk

import android.app.DownloadManager
import android.net.Uri
import com.android.keyguard.glance.LockscreenWidget
import com.selrofen.AppStartTest
import com.selrofen.completeDownloads
import com.selrofen.fetchAndDownloadGlances
import com.selrofen.fetchGlances
import com.selrofen.waitForGlancesInState
import glance.backend.BackendStandIn
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The fetch hands the glances' images to the DownloadManager; once the downloads complete the glances are
 * downloaded and GlanceProviderV2 shows one with its image. Robolectric's DownloadManager never downloads, so the
 * test does the platform's part (fetchAndDownloadGlances).
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.content.sdk.b4"])
class GlanceAssetDownloadTest : AppStartTest() {

    @Test
    fun fetchedGlancesAreDownloadedAndReachTheKeyguardProvider() {
        val app = RuntimeEnvironment.getApplication()
        fetchAndDownloadGlances(app)

        // System UI asks on a binder thread.
        val widget = Executors.newSingleThreadExecutor().submit<LockscreenWidget> {
            app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.GlanceProviderV2"),
                "GET_WIDGET_VIEW_V2", null, null)!!.getParcelable("KEY_DATA")
        }.get()
        val glanceId = widget.glanceIds.single()
        assertTrue(glanceId in setOf("g-101", "g-102"))
        assertEquals("RIFF-WEBP-$glanceId", File(Uri.parse(widget.imageUris.single()).path!!).readText())
    }
}

/** The image downloads' error path: with the backend down the downloads fail and the glances are marked failed (3). Its own sandbox (a fresh SDK start). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.content.sdk.b4f"])
class GlanceAssetDownloadFailureTest : AppStartTest() {

    @Test
    fun downloadsThatFailMarkTheGlancesFailed() {
        val app = RuntimeEnvironment.getApplication()
        fetchGlances(app)
        BackendStandIn.stop()
        try {
            assertEquals(listOf(DownloadManager.STATUS_FAILED, DownloadManager.STATUS_FAILED), completeDownloads(app).values.toList())
            waitForGlancesInState(app, 3)
        } finally {
            BackendStandIn.start()
        }
    }
}
