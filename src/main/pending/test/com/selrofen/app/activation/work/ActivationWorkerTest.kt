package com.selrofen.app.activation.work

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.selrofen.activation.CloudControlStandIn
import com.selrofen.workerParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A14: the periodic check asks cloud control (local stand-in) and keeps the periodic work scheduled. */
@RunWith(RobolectricTestRunner::class)
class ActivationWorkerTest {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun startCloudControl() {
            System.setProperty(CloudControlStandIn.URL_PROPERTY, CloudControlStandIn.start())
        }
    }

    @Test
    fun asksCloudControlAndSchedulesPeriodicCheck() {
        val app = RuntimeEnvironment.getApplication()
        CloudControlStandIn.enabled = true
        CloudControlStandIn.lastQuery = null
        val result = ActivationWorker(app, workerParams()).doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(app.getSharedPreferences("com.selrofen.internet", 0).getLong("glance.app.activate.checkedAt", 0) > 0)

        var scheduled = false
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodicActivationCheck").get().isNotEmpty()
            if (scheduled && CloudControlStandIn.lastQuery != null) break
            Thread.sleep(100)
        }
        assertTrue(CloudControlStandIn.lastQuery.orEmpty().contains("packageName=com.selrofen.internet"))
        assertTrue(scheduled)
    }
}
