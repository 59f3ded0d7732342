/*
 * Sends the migration broadcast with MIGRATE_TO_TYPE_4 and then checks the app store: the
 * migration source is HIGHLIGHTS, the tagline flag is on, and the lock-screen reset flag is set.
 */
package com.selrofen.broadcast

import com.selrofen.waitFor
import android.content.Intent
import android.os.Looper
import com.selrofen.data.helper.AppStoreHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The type 2 to type 4 broadcast reaches the manifest receiver, which migrates the user (tagline on, lock screen reset). */
@RunWith(RobolectricTestRunner::class)
class Type2ToType4ReceiverTest {
    @Test
    fun type4BroadcastMigratesUser() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppStoreHolder.getStore()!!.sharedPreferences
        app.sendBroadcast(Intent("com.selrofen.app.type2.type4.enable").putExtra("migration_type", "MIGRATE_TO_TYPE_4"))
        // Only the source string is waited for; the two flags after it are read once, so they must
        // already be set by the time the source is.
        assertEquals("HIGHLIGHTS", waitFor { prefs.getString("glance.last.user.migration.source", null) })
        assertTrue(prefs.getBoolean("glance.pw.tagline.enabled", false))
        assertTrue(AppStoreHolder.getStore()!!.isResetLS)
    }
}
