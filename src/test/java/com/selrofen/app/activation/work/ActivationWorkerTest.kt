package com.selrofen.app.activation.work

import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.selrofen.AppStartTest
import com.selrofen.activation.CloudControlStandIn
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.waitFor
import com.selrofen.workerParams
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start's activation check schedules the periodic check; its worker asks cloud control (stand-in) again and
 * stamps the check time the next start reads. Own sandbox: this app's start is the first. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.app.activation.work.a14"])
class ActivationWorkerTest : AppStartTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloudControl() {
            // Enabled: a "false" answer ends the process (ActivationHelper.deactivateGlance), as on the phone.
            CloudControlStandIn.enabled = true
            System.setProperty(CloudControlStandIn.URL_PROPERTY, CloudControlStandIn.start())
        }

        @JvmStatic
        @AfterClass
        fun dropCloudControl() { System.clearProperty(CloudControlStandIn.URL_PROPERTY) }
    }

    @Test
    fun periodicWorkerAsksCloudControlAgain() {
        val app = RuntimeEnvironment.getApplication()
        val work = waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodicActivationCheck").get().singleOrNull() }
        assertTrue(ActivationWorker::class.java.name in work.tags)
        // The start's own check has its answer once it stamps the time.
        val prefs = AppStoreHolder.getStore()!!.sharedPreferences
        waitFor { prefs.getLong("glance.app.activate.checkedAt", 0L) > 0L }
        prefs.edit().remove("glance.app.activate.checkedAt").commit()
        CloudControlStandIn.lastQuery = null

        assertEquals(Result.success(), ActivationWorker(app, workerParams()).doWork())
        assertTrue(prefs.getLong("glance.app.activate.checkedAt", 0L) > 0L)
        assertTrue(waitFor { CloudControlStandIn.lastQuery }.contains("packageName=com.selrofen.internet"))
    }
}
