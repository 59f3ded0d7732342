/*
 * Binds the keep-alive service under a plain Application and turns auto-play off through system
 * settings. It then checks that the store's lock-screen reset flag is set.
 */
package com.selrofen.app.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.store.PreferenceStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** System UI binds the keep-alive service; turning auto-play off marks the lock screen for reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeepAliveServiceTest {
    @Test
    fun autoPlayOffMarksLockScreenReset() {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore(app.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE))
        // The plain Application does not run the app's start, so the store holder the service
        // reads is installed by hand first.
        AppStoreHolder.instance = AppStoreHolder(app, store)
        val service = Robolectric.buildService(KeepAliveService::class.java).create().get()
        assertNotNull(service.onBind(Intent()))

        Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 0)
        // The explicit notifyChange on the setting's URI is what reaches observers registered on
        // it. Writing the value alone is not relied on to do so.
        app.contentResolver.notifyChange(Settings.System.getUriFor(PictorialSettings.autoPlayKey), null)
        // Observer callbacks run on the main looper, so it is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isResetLS)
    }
}
