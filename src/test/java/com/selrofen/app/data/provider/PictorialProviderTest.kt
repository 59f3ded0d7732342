/*
 * Queries the keyguard content provider through the content resolver under a plain Application, so
 * none of the app's own start code runs first.
 */
package com.selrofen.app.data.provider

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** System UI's keyguard query for the message view gets its one row; an unknown keyguard uri gets nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictorialProviderTest {
    @Test
    fun keyguardQueries() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.query(PictorialProvider.messageViewShowUri, null, null, null, null)!!.use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // The single row carries 0 in its entryImageId column.
            assertEquals(0, c.getInt(c.getColumnIndexOrThrow("entryImageId")))
        }
        // A path under the same authority that the provider does not match yields a null cursor,
        // not an empty one.
        assertNull(resolver.query(Uri.parse("content://com.selrofen.internet.data.provider/keyguard_unknown"), null, null, null, null))
    }
}
