package glance.internal.content.sdk.ads

import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK start schedules the GAM PG ad refresh (job 35684535); its run asks the ad server (the backend stand-in's
 * `gampad/adx`) for the ad of each live sponsored glance and keeps the creative with the glance, with the time of the
 * request. With the server down the glance keeps no ad. A Tamil phone (the backend serves its sponsored g-105 only to a
 * language it has no catalogue for). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.content.sdk.ads.gampgads"], qualifiers = "ta-rIN")
class GamPgAdsTest : AppStartTest() {

    @Test
    fun refreshKeepsTheSponsoredGlancesAd() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        TaskRegistry.getTask(52707540).execute()
        val dao = GlanceRoomDB.getInstance(app).glanceDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getGlanceEntity("g-105") } }
        val refresh = waitFor { TaskRegistry.getTask(35684535) }

        runBlocking(Dispatchers.IO) { refresh.execute() }
        val ad = runBlocking(Dispatchers.IO) { dao.getGamPgAdResponse("g-105") }
        assertTrue(ad?.customCreativeJson?.impressionUrl.orEmpty().contains("beacon/gampg/view?iu=%2F6499%2Fglance%2Fls_sponsored"))
        val requestedAt = runBlocking(Dispatchers.IO) { dao.getGlanceIdByKey("g-105") }
        assertTrue(requestedAt > 0)

        BackendStandIn.stop()
        try {
            runBlocking(Dispatchers.IO) { refresh.execute() }
            assertNull(runBlocking(Dispatchers.IO) { dao.getGamPgAdResponse("g-105") })
            assertTrue(runBlocking(Dispatchers.IO) { dao.getGlanceIdByKey("g-105") } >= requestedAt)
        } finally {
            BackendStandIn.start()
        }
    }
}
