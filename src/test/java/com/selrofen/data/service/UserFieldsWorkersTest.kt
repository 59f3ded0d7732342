package com.selrofen.data.service

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selrofen.data.InitialUserUpdateWorker
import com.selrofen.workerParams
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.job.GlanceJobService
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A20: the start schedules the data workers; the user-fields worker's values reach the backend (local stand-in). */
@RunWith(RobolectricTestRunner::class)
class UserFieldsWorkersTest {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun startBackend() {
            System.setProperty(glance.internal.sdk.transport.rest.RestConfig.BASE_URL_PROPERTY, BackendStandIn.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun <T> waitFor(get: () -> T?): T {
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(100) }
        error("timed out")
    }

    @Test
    fun startSchedulesWorkersAndUserFieldsReachBackend() {
        val names = listOf("UpdateRtf", "RegularUpdateWorker", "TAGLINE_STATE_SYNC_WORKER", "INITIAL_USER_UPDATE_WORKER")
        waitFor { names.takeIf { n -> n.all { WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().isNotEmpty() } } }
        // No config fetched yet: the initial update waits for it.
        assertEquals(Result.retry(), runBlocking { InitialUserUpdateWorker(app, workerParams()).doWork() })

        val fields = workDataOf("key_tappable_tagline" to true, "key_lockscreen_state" to "type4", "key_system_ui_version" to "7")
        assertEquals(Result.success(), SendUserFieldsStatusesWorker(app, workerParams(fields)).doWork())
        val info = waitFor { app.getSystemService(JobScheduler::class.java).getPendingJob(52409671) }
        val service = Robolectric.buildService(GlanceJobService::class.java).create().get()
        service.onStartJob(JobParameters(null, null, info.id, info.extras, info.transientExtras, info.clipData, info.clipGrantFlags,
            false, info.isExpedited, false, null, null, null))
        val sent = waitFor { BackendStandIn.profiles[GlanceSdkRegistry.getGlanceSdk().userId]?.takeIf { "fields.lsState" in it } }
        assertEquals(listOf("type4", "true", "7"), listOf(sent["fields.lsState"], sent["fields.tappableTagline"], sent["fields.systemUiV"]))
    }
}
