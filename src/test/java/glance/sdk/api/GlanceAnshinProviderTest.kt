package glance.sdk.api

import android.net.Uri
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The parental-control partner's status call (Anshin provider) reaches the started SDK, which keeps it in its config store.
 * Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.sdk.api.b18"])
class GlanceAnshinProviderTest : AppStartTest() {
    @Test
    fun partnerStatusIsKept() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { GlanceSdkRegistry.isInitialized() }
        val uri = Uri.parse("content://com.selrofen.internet.glance.sdk.api.anshin")
        val store = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore
        val states = listOf("true", "false").map { app.contentResolver.call(uri, "UPDATE_STATUS", it, null); store.anshinFilterState }
        assertEquals(listOf(1, 0), states)
    }
}
