/*
 * Checks what GlanceApplication.onCreate leaves behind under Robolectric. When online, it
 * registers a local broadcast action, enqueues unique work "UpdateRtf" tagged with RtfWorker, and
 * initialises the SDK registry. When offline, it leaves a pending job that is cleared once the
 * application's network callback sees a network. The scheduled work is polled, with the main
 * looper idled between reads so that posted tasks get to run.
 */
package com.selrofen.app

import com.selrofen.AppStartTest
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.os.Looper
import com.selrofen.GlanceInitJobService
import com.selrofen.waitFor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Robolectric creates the manifest's GlanceApplication; its onCreate registers and schedules. */
@RunWith(RobolectricTestRunner::class)
class GlanceApplicationTest : AppStartTest() {
    @Test
    fun onCreateRegistersReceiverStartsSdkAndEnqueuesRtfWork() {
        val app = RuntimeEnvironment.getApplication() as GlanceApplication

        // LocalBroadcastManager offers no public listing of its registrations, so its private
        // mActions map, keyed by action, is read by reflection.
        val actions = LocalBroadcastManager::class.java.getDeclaredField("mActions")
            .apply { isAccessible = true }.get(LocalBroadcastManager.getInstance(app)) as Map<*, *>
        assertTrue(actions.containsKey("com.selrofen.app.type2.type1.enable"))

        var rtf = emptyList<androidx.work.WorkInfo>()
        // Polls up to 100 rounds, 100 ms apart, about 10 s in all, and stops at the first
        // non-empty result.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            rtf = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UpdateRtf").get()
            if (rtf.isNotEmpty()) break
            Thread.sleep(100)
        }
        // WorkManager tags each request with its worker's class name, which is how this identifies
        // an RtfWorker request.
        assertTrue(rtf.any { it.tags.contains(com.selrofen.app.service.RtfWorker::class.java.name) })
        assertTrue(glance.sdk.GlanceSdkRegistry.isInitialized())
    }

    /** The start command's phone is offline (no capabilities): the start schedules job 52 (GlanceInitJobService) and waits for a
     * network; its callback, once a network is up, cancels the job and does the app's start part. */
    @Test
    fun offlineStartWaitsForANetwork() {
        val app = RuntimeEnvironment.getApplication()
        val scheduler = app.getSystemService(JobScheduler::class.java)
        assertEquals(GlanceInitJobService::class.java.name, waitFor { scheduler.getPendingJob(52) }.service.className)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Only callbacks whose class name starts with GlanceApplication's name are fired,
        // including nested and anonymous classes such as GlanceApplication$…; callbacks registered
        // by other code are left alone.
        shadowOf(cm).networkCallbacks.filter { it.javaClass.name.startsWith(GlanceApplication::class.java.name) }
            .forEach { it.onAvailable(cm.activeNetwork!!) }
        // Passes only if the callback has cancelled the job.
        waitFor { scheduler.getPendingJob(52) == null }
    }
}
