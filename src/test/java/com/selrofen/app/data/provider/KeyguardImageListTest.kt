package com.selrofen.app.data.provider

import android.app.DownloadManager
import android.content.Intent
import android.provider.Settings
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
 * A6: after the fetch and the image downloads, System UI's keyguard_image_list query (on a binder thread) gets the
 * row of a downloaded glance with its image file. The test does the DownloadManager's part, as GlanceAssetDownloadTest.
 * Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.app.data.provider.a6"])
class KeyguardImageListTest : AppStartTest() {
    @Test
    fun imageListGivesADownloadedGlance() {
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
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
        val dao = GlanceRoomDB.getInstance(app).glanceDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getGlancesByIds(listOf(4)).size == 2 } }

        val row = Executors.newSingleThreadExecutor().submit<Map<String, String?>> {
            app.contentResolver.query(PictorialProvider.imageListUri, null, null, null, null)!!.use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) }
            }
        }.get()
        val glanceId = row["imageId"]!!
        assertTrue(glanceId in setOf("g-101", "g-102"))
        assertEquals("RIFF-WEBP-$glanceId", File(row["filePath"]!!).readText())
    }
}
