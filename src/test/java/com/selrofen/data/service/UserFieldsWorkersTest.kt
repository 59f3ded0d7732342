package com.selrofen.data.service

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.app.job.JobParameters
import android.os.Looper
import android.os.PersistableBundle
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selrofen.data.InitialUserUpdateWorker
import com.selrofen.workerParams
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.job.GlanceJobService
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.transport.rest.config.UpdateUserFieldsTask
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start schedules the data workers; the user-fields worker's values reach the backend (local stand-in).
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start. */
@Config(instrumentedPackages = ["com.selrofen.data.service.a20"])
@RunWith(RobolectricTestRunner::class)
class UserFieldsWorkersTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun startSchedulesWorkersAndUserFieldsReachBackend() {
        val names = listOf("UpdateRtf", "RegularUpdateWorker", "TAGLINE_STATE_SYNC_WORKER", "INITIAL_USER_UPDATE_WORKER")
        waitFor { names.takeIf { n -> n.all { WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().isNotEmpty() } } }
        // No config fetched yet: the initial update waits for it.
        assertEquals(Result.retry(), runBlocking { InitialUserUpdateWorker(app, workerParams()).doWork() })

        val fields = workDataOf("key_tappable_tagline" to true, "key_lockscreen_state" to "type4", "key_system_ui_version" to "7")
        assertEquals(Result.success(), SendUserFieldsStatusesWorker(app, workerParams(fields)).doWork())
        // The SDK's job (UpdateUserFieldsTask) runs as the job service runs it.
        waitFor { (TaskRegistry.getTask(52409671) as? UpdateUserFieldsTask)?.takeIf { it.lockscreenState == "type4" } }
        Robolectric.buildService(GlanceJobService::class.java).create().get().onStartJob(
            JobParameters(null, null, 52409671, PersistableBundle(), null, null, 0, false, false, false, null, null, null))
        val sent = waitFor { BackendStandIn.profiles[GlanceSdkRegistry.getGlanceSdk().userId]?.takeIf { it["fields.lsState"] == "type4" } }
        assertEquals(listOf("true", "7"), listOf(sent["fields.tappableTagline"], sent["fields.systemUiV"]))
    }
}
