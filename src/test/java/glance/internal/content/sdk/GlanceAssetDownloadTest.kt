package glance.internal.content.sdk

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.android.keyguard.glance.LockscreenWidget
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/**
 * B4: the fetch hands the glances' images to the DownloadManager; once the downloads complete the glances are
 * downloaded and GlanceProviderV2 shows one with its image. Robolectric's DownloadManager never downloads, so the
 * test does the platform's part: fetch the URL into the request's file, mark it successful, broadcast the completion.
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.content.sdk.b4"])
class GlanceAssetDownloadTest : AppStartTest() {

    @Test
    fun fetchedGlancesAreDownloadedAndReachTheKeyguardProvider() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        TaskRegistry.getTask(52707540).execute()

        val manager = app.getSystemService(DownloadManager::class.java)
        waitFor { shadowOf(manager).requestCount == 2 }
        val ids = manager.query(DownloadManager.Query()).use { c -> List(c.count) { c.moveToNext(); c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) } }
        for (id in ids) {
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(manager).getRequest(id))
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
            request.status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
        val dao = GlanceRoomDB.getInstance(app).glanceDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getGlancesByIds(listOf(4)).size == 2 } }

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
