package glance.internal.sdk.transport.rest.analytics

import android.app.job.JobParameters
import android.database.sqlite.SQLiteDatabase
import android.os.PersistableBundle
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.shoppingBag.ShoppingBagLogger
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.sdk.commons.job.GlanceJobService
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The live modules' events wait in analytics_imp's store and the SDK's job 128555429 posts them to the live
 * backend; while the upload can't be set up the job logs the SDK failure event instead. Own sandbox: this app's start is the SDK start. */
@Config(instrumentedPackages = ["glance.internal.sdk.transport.rest.analytics.e8"])
@RunWith(RobolectricTestRunner::class)
class DorririxAnalyticsTaskTest : AppStartTest() {

    private fun runJob() = Robolectric.buildService(GlanceJobService::class.java).create().get().onStartJob(
        JobParameters(null, null, 128555429, PersistableBundle(), null, null, 0, false, false, false, null, null, null))

    @Test
    fun liveEventsAreFlushedToTheLiveBackend() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { GlanceSdkRegistry.isInitialized() }
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).acceptEula()
        ShoppingBagLogger(app, "live_page").track("add_to_bag", "product", null, "p-1")

        System.setProperty(NetworkUtils.BASE_URL_PROPERTY, "http://localhost:port/")
        runJob()
        val store = app.getDatabasePath("glance_analytics.db")
        waitFor {
            // the store's file and table appear with its first write
            store.exists() && runCatching { SQLiteDatabase.openDatabase(store.path, null, SQLiteDatabase.OPEN_READONLY)
                .use { db -> db.rawQuery("SELECT count(*) FROM analytics WHERE name = ? AND data LIKE ?", arrayOf("sdk_failure", "%DorririxAnalyticsTask%")).use { it.moveToFirst(); it.getInt(0) > 0 } } }.getOrDefault(false)
        }

        System.setProperty(NetworkUtils.BASE_URL_PROPERTY, LiveBackendStandIn.start())
        runJob()
        val names = waitFor { LiveBackendStandIn.analyticsBatches.firstOrNull() }
        assert("add_to_bag" in names) { names.toString() }
        waitFor { EventStoreHelper.get(app).getPendingEvents().isEmpty() }
    }
}
