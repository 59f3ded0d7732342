package com.selrofen.app.data.provider

import android.app.DownloadManager
import com.selrofen.AppStartTest
import com.selrofen.fetchAndDownloadGlances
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
 * After the fetch and the image downloads, System UI's keyguard_image_list query (on a binder thread) gets the
 * row of a downloaded glance with its image file. The test does the DownloadManager's part (fetchAndDownloadGlances).
 * Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.app.data.provider.a6"])
class KeyguardImageListTest : AppStartTest() {
    @Test
    fun imageListGivesADownloadedGlance() {
        val app = RuntimeEnvironment.getApplication()
        fetchAndDownloadGlances(app)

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
