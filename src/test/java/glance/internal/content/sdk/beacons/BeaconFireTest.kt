/*
 * Stores one app beacon through AppInstallManager.scheduleRetry while BackendStandIn is stopped.
 * Running the beacon task directly then throws, and the server records nothing. The server is then
 * restarted and the same job id runs through GlanceJobService, which must deliver the URL with its
 * $GLANCE_ID and $IMP_ID macros filled.
 */
package glance.internal.content.sdk.beacons

import android.app.job.JobParameters
import android.os.PersistableBundle
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.appinstall.sdk.AppInstallManager
import glance.internal.sdk.commons.job.GlanceJobService
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An app beacon (macros filled) is stored, and the beacon job fires it at the stand-in; while the server is down it stays for the retry. */
@Config(instrumentedPackages = ["glance.internal.content.sdk.beacons.b7"])
@RunWith(RobolectricTestRunner::class)
class BeaconFireTest : AppStartTest() {

    /**
     * Creates the job service and starts the job with this id, the same id as the task run
     * directly. The other JobParameters fields are left empty.
     */
    private fun runBeaconJob() = Robolectric.buildService(GlanceJobService::class.java).create().get().onStartJob(
        JobParameters(null, null, 73248561, PersistableBundle(), null, null, 0, false, false, false, null, null, null))

    @Test
    fun beaconReachesServerAndWaitsWhileItIsDown() {
        waitFor { GlanceSdkRegistry.isInitialized() }
        val manager = GlanceSdkRegistry.appInstallSdk as AppInstallManager
        BackendStandIn.stop()
        // The escaped \$ keeps Kotlin from templating, so the stored URL holds the literal macros,
        // which the beacon path fills from "g-101" and "i-1".
        manager.scheduleRetry(listOf(RestConfig.baseUrl() + "beacon/imp?g=\$GLANCE_ID&imp=\$IMP_ID"), "g-101", "i-1", 5L)
        assertThrows(IllegalStateException::class.java) { TaskRegistry.getTask(73248561).execute() }
        BackendStandIn.start()
        assertEquals(emptyList<String>(), BackendStandIn.beacons)

        runBeaconJob()
        // waitFor yields the first recorded request path once one arrives.
        assertEquals("/beacon/imp?g=g-101&imp=i-1", waitFor { BackendStandIn.beacons.firstOrNull() })
    }
}
