package com.selrofen.app.service

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.os.Looper
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.workerParams
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's start schedules the reactivation nudge; the worker shows it; the start's restart step queues the next one and its disable work.
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start. */
@Config(instrumentedPackages = ["com.selrofen.app.service.a13"])
@RunWith(RobolectricTestRunner::class)
class ReactivationNudgeTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()


    private fun work(name: String, state: WorkInfo.State) =
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull { it.state == state } }

    @Test
    fun startSchedulesNudgeAndWorkerShowsItAndSchedulesNext() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        assertTrue(work("work0", WorkInfo.State.ENQUEUED).tags.contains(RealmeReactivationWorker::class.java.name))

        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 0)
        runBlocking { RealmeReactivationWorker(app, workerParams()).doWork() }
        val prefs = AppStoreHolder.getStore()!!.sharedPreferences
        assertEquals("worker", prefs.getString("glance.nudge.trigger.source", null))
        // System UI, told through the nudge uri, asks for the nudge and gets the reactivation text.
        app.contentResolver.query(PictorialProvider.usePictorialUri, null, null, null, null)!!.use { c ->
            assertTrue(c.moveToFirst() && c.getString(c.getColumnIndexOrThrow("guide_content")).isNotEmpty())
        }

        // The start applied the remote-config switch; the next start's restart step then moves on.
        waitFor { prefs.getString("glance.reactivation.nudge.feature.enabled", null)?.takeIf { it == "1" } }
        NudgeServiceImpl().restartNudgeSchedule(app)
        assertEquals(1, prefs.getInt("glance.nudge.count", 0))
        work("work0", WorkInfo.State.CANCELLED)
        assertTrue(work("work1", WorkInfo.State.ENQUEUED).tags.contains(RealmeReactivationWorker::class.java.name))
        assertTrue(work("work0disable", WorkInfo.State.ENQUEUED).tags.contains(DisableNudgeWorker::class.java.name))

        runBlocking { DisableNudgeWorker(app, workerParams()).doWork() }
        assertEquals("disable", prefs.getString("glance.nudge.trigger.source", null))
    }

    /** With play and auto-play both on there is no nudge: System UI's nudge query gets the columns and no row. */
    @Test
    fun nudgeQueryWithPlayAndAutoPlayOnGivesNoRow() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() }
        AppStoreHolder.getStore()!!.sharedPreferences.edit().putString("glance.nudge.trigger.source", "worker").commit()
        app.contentResolver.query(PictorialProvider.usePictorialUri, null, null, null, null)!!.use { c ->
            assertEquals(0, c.count)
        }
    }
}
