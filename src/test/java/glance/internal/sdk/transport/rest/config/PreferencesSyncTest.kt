package glance.internal.sdk.transport.rest.config

import android.app.job.JobScheduler
import android.net.Uri
import android.os.Bundle
import com.selrofen.AppStartTest
import com.selrofen.fetchGlances
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user's preferences reach the backend (stand-in): System UI's network switch through the app's provider, then the
 * subscribed categories; with the backend down the task fails (it is retried) and the sent value stays.
 * Own sandbox: this app's start is the SDK start. */
@Config(instrumentedPackages = ["glance.internal.sdk.transport.rest.config.prefs"])
@RunWith(RobolectricTestRunner::class)
class PreferencesSyncTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun pending(id: Int) = app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.id == id }

    @Test
    fun preferredNetworkAndCategoriesAreSent() {
        fetchGlances(app)
        val controller = GlanceSdkRegistry.getGlanceSdk() as GlanceController
        TaskRegistry.getTask(52111391).execute() // the tasks wait for a fetched config
        app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.GlanceProvider"), "SET_PREF_NETWORK_TYPE", null,
            Bundle().apply { putString("networkType", "2") })
        waitFor { pending(35683567) } // scheduled (on a background thread); run here as the job service would
        TaskRegistry.getTask(35683567).execute()
        val profile = waitFor { BackendStandIn.profiles[controller.userId] }
        assertEquals("ONLY_WIFI" to 2, profile["network.prefNet"] to controller.configStore.sentPreferredNetwork)

        GlanceSdkRegistry.contentSdk.updateCategories(arrayListOf("#sports"))
        waitFor { pending(35683569) }
        TaskRegistry.getTask(35683569).execute()
        assert("#sports" in profile["categories.ids"].orEmpty().split(',')) { profile.toString() }

        BackendStandIn.stop()
        try {
            app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.GlanceProvider"), "SET_PREF_NETWORK_TYPE", null,
                Bundle().apply { putString("networkType", "-1") })
            assertThrows(Exception::class.java) { TaskRegistry.getTask(35683567).execute() }
            assertEquals(2, controller.configStore.sentPreferredNetwork)
        } finally {
            BackendStandIn.start()
        }
    }
}
