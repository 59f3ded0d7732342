/*
 * Sends FCM data messages straight to FcmMessagingService and checks what each leaves behind: a
 * pending JobScheduler job, one log line, a shared-preference entry, a removed Room row and a
 * stored app-install asset. A single test sends the messages in order on one service instance, so
 * each check relies on the job cancellations just before it. Database calls go through a local
 * helper that runs them on a new single-thread executor and blocks for the result.
 */
package glance.internal.sdk.wakeup

import android.app.job.JobScheduler
import android.content.Intent
import com.selrofen.AppStartTest
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.waitFor
import glance.content.sdk.model.GlanceContent
import glance.internal.appinstall.sdk.AppInstallManager2
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.GlanceSdkRegistry
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** An FCM data message reaches FcmMessagingService -> FcmWakeupReceiver's callbacks -> the config fetch, a pushed nudge to the app's store,
 * a content reset (the stored glances go), an app update (the app-install manager's self update); a bad one is dropped. */
@Config(instrumentedPackages = ["glance.internal.sdk.wakeup.b8"])
@RunWith(RobolectricTestRunner::class)
class FcmWakeupTest : AppStartTest() {

    /**
     * Builds the intent an FCM message arrives as: the receive action, a topic in "from" and each
     * pair as a string extra, so message("nudge" to "x") gives from=/topics/glance-enabled and
     * nudge=x.
     */
    private fun message(vararg data: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        putExtra("from", "/topics/glance-enabled"); data.forEach { putExtra(it.first, it.second) } }

    @Test
    fun configWakeupSchedulesFetchAndBadMessageIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { GlanceSdkRegistry.isInitialized() }
        val jobs = app.getSystemService(JobScheduler::class.java)
        // Cancels job 52111391 in case the start scheduled it, so the check below passes only if
        // fetch_config scheduled it again.
        jobs.cancel(52111391)
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.handleIntent(message("fetch_config" to "1"))
        assertNotNull(jobs.getPendingJob(52111391))

        // Cancelled again so the null check shows that the malformed nudge scheduled no fetch.
        jobs.cancel(52111391)
        // With the debug tree planted, the SDK's logger writes to ShadowLog, where exactly one
        // "error while getting push nudge" entry must appear for the bad JSON.
        glance.internal.sdk.commons.Logger.plant(glance.internal.sdk.commons.Logger.DebugTree())
        service.handleIntent(message("nudge" to "{not json"))
        assertNull(jobs.getPendingJob(52111391))
        assertEquals(1, ShadowLog.getLogs().count { it.msg.orEmpty().contains("error while getting push nudge") })

        // a pushed nudge is kept for System UI's nudge tips
        service.handleIntent(message("nudge" to "{\"title\":\"Swipe up\"}"))
        // The nudge is stored asynchronously, so this polls key glance.push.nudge.ls until its
        // value holds the title.
        waitFor { AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.push.nudge.ls", null)?.contains("Swipe up") == true }

        // a content reset drops the stored glances; an app update of this app is the app-install manager's self update
        fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()
        // The id "reset-1" is set on the content and used as the entity key, so the lookup below
        // finds the row until the reset deletes it.
        val content = GlanceContent().also { GlanceContent.setId(it, "reset-1") }
        val now = System.currentTimeMillis()
        offMain { GlanceSdkRegistry.contentSdk.glanceRepository.insertGlance(GlanceEntity("reset-1", content, now - 1000, now + 60000, now,
            null, 0, 4, 0, "file:///glance/reset-1.webp", 2, false, null, 0, null, null, null, null, null, null, "en", null, null, null, null,
            null, null, 0f, content, null, null, null, 1, now, null, null, null, null, false, null, null, null, null, null)) }

        service.handleIntent(message("reset_content" to "1"))
        waitFor { offMain { GlanceSdkRegistry.contentSdk.glanceRepository.getGlanceEntity("reset-1") } == null }

        // The payload names this app's own package and version 2000000000, so the asset is keyed
        // by the package and its glanceId becomes "app_update_2000000000".
        val update = """{"package_name":"${app.packageName}","version":"2000000000","downloadUrl":"${RestConfig.baseUrl()}app.apk","notify":"true"}"""
        service.handleIntent(message("app_update" to update))
        val installs = GlanceSdkRegistry.getAppInstallSdk() as AppInstallManager2
        val entity = waitFor { offMain { installs.assetDao.findByKey(app.packageName) } }
        assertEquals("app_update_2000000000", entity.glanceId)
        // Both flags must hold: the update targets this same package, and notify is "true".
        assertEquals(true, entity.isSelfUpdate && entity.showInstallNotification)
    }
}
