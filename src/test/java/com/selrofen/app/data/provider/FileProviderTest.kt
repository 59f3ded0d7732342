/*
 * Checks that a file in the pic folder under the external files directory maps through the
 * androidx FileProvider to the external path name. It also checks that a URI written by hand in
 * that form opens the file's contents.
 */
package com.selrofen.app.data.provider

import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider as AndroidxFileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileProviderTest {
    @Test
    fun legacyExternalUriOpensThePictorialFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        // mkdirs must run first, because writeText does not create missing parent folders.
        val file = File(app.getExternalFilesDir(null), "pic/a.jpg").apply { parentFile!!.mkdirs(); writeText("img") }
        val authority = "com.selrofen.internet.data.provider.FileProvider"
        // The file sits in pic/ but its URI path reads external/a.jpg, so the provider's path
        // named external is rooted at that pic folder.
        assertEquals("content://$authority/external/a.jpg", AndroidxFileProvider.getUriForFile(app, authority, file).toString())
        // A literal URI, not the returned one, shows that links kept in this form still open the
        // same file.
        val legacy = Uri.parse("content://$authority/external/a.jpg")
        assertEquals("img", app.contentResolver.openInputStream(legacy)!!.bufferedReader().readText())
    }
}
