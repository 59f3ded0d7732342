/*
 * Waits for the app's start to enqueue the unique conversion work and for the SDK to come up with
 * the EULA accepted and Glance enabled. It then turns the tagline on and runs the worker twice,
 * once per auto-play value. A local receiver counts the type-2-to-type-1 broadcasts while the
 * store's reset flag is watched.
 */
package com.selrofen.app.lsState

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selrofen.app.lsState.conversion.work.UserLsStateConversionWorker
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.workerParams
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start enqueues the lock-screen state conversion; run, it leaves a type 1 user alone and resets a type 2 user
 * with the tagline on to type 1. Own sandbox (instrumentedPackages differ): this app's start is the SDK start. */
@Config(instrumentedPackages = ["com.selrofen.app.lsState.a15"])
@RunWith(RobolectricTestRunner::class)
class UserLsStateConversionTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the suspend doWork straight on the test thread, so the outcome does not depend on
     * WorkManager's scheduling.
     */
    private fun runWorker() = runBlocking { UserLsStateConversionWorker(app, workerParams()).doWork() }

    @Test
    fun startEnqueuesConversionThatResetsType2User() {
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserLsStateConversion").get().isNotEmpty() }
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        // Setting enable play to 1 just before this is what the wait expects to bring the SDK to
        // accepted and enabled.
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).let { it.isEulaAccepted && it.isGlanceEnabled } }
        val store = AppStoreHolder.getStore()!!
        // commit writes synchronously, so the worker runs below already read the tagline as on.
        store.sharedPreferences.edit().putBoolean("glance.pw.tagline.enabled", true).commit()
        var broadcasts = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { broadcasts++ }
        }, IntentFilter("com.selrofen.app.type2.type1.enable"))

        Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 1)
        assertEquals(Result.success(), runWorker())
        // Idling the main looper delivers any broadcast the worker posted before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // With auto-play at 1 the worker sends nothing and leaves the user's state as it is.
        assertEquals(0, broadcasts)

        Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 0)
        assertEquals(Result.success(), runWorker())
        // With auto-play at 0 and the tagline on, the reset may land asynchronously, so the flag
        // is polled rather than read once.
        waitFor { store.isResetLS }
    }
}
