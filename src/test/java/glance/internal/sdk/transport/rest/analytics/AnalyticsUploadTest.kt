package glance.internal.sdk.transport.rest.analytics

import android.app.job.JobParameters
import android.content.Intent
import android.os.PersistableBundle
import com.selrofen.AppStartTest
import com.selrofen.storedAnalyticsEvents
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.content.sdk.GlanceContentSdk
import glance.internal.sdk.commons.job.GlanceJobService
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.wakeup.FcmMessagingService
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.GlobalAnalytics
import glance.sdk.analytics.eventbus.events.session.Mode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An SDK event (an FCM message's fcm_recd) and a UI app-wide one (GlobalAnalytics, as the highlights send it) are stored in glance_analytics.db and the analytics job uploads it as a batch;
 * while the backend is down the events stay for the retry. Own sandbox: this app's start is the SDK start. */
@Config(instrumentedPackages = ["glance.internal.sdk.transport.rest.analytics.b6"])
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest : AppStartTest() {

    private fun runJob(id: Int) = Robolectric.buildService(GlanceJobService::class.java).create().get().onStartJob(
        JobParameters(null, null, id, PersistableBundle(), null, null, 0, false, false, false, null, null, null))

    @Test
    fun sdkEventIsUploadedInABatch() {
        waitFor { GlanceSdkRegistry.isInitialized() }
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).acceptEula()
        Robolectric.buildService(FcmMessagingService::class.java).create().get()
            .handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "/topics/t").putExtra("fetch_games", "1"))
        GlobalAnalytics.sendBatterySaverEngagementEvent("tooltip_shown", "highlights")

        BackendStandIn.stop()
        assertThrows(Exception::class.java) { TaskRegistry.getTask(54342191).execute() }
        BackendStandIn.start()
        runJob(54342191)
        val (user, names) = waitFor { BackendStandIn.analyticsBatches.firstOrNull() }
        assertEquals(GlanceSdkRegistry.getGlanceSdk().userId, user)
        assert("fcm_recd" in names && "battery_saver_engagement" in names) { names.toString() }

        // clear() drops the waiting events, and the events logged after it are stored in glance_analytics.db.
        val transport = GlanceContentSdk.analyticsTracker.transports.filterIsInstance<RestAnalyticsTransport>().single()
        transport.logEvent("before_clear", "{}", Mode.DEFAULT)
        transport.clear()
        transport.logEvent("after_clear", "{}", Mode.DEFAULT)
        assertEquals(listOf("after_clear"), storedAnalyticsEvents().map { it.first }.filter { it.endsWith("_clear") })
    }
}
