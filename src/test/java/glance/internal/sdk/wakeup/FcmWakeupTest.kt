package glance.internal.sdk.wakeup

import android.app.job.JobScheduler
import android.content.Intent
import com.selrofen.AppStartTest
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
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

/** B8: an FCM data message reaches FcmMessagingService -> FcmWakeupReceiver's callbacks -> the config fetch, a pushed nudge to the app's store; a bad one is dropped. */
@Config(instrumentedPackages = ["glance.internal.sdk.wakeup.b8"])
@RunWith(RobolectricTestRunner::class)
class FcmWakeupTest : AppStartTest() {

    private fun message(vararg data: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        putExtra("from", "/topics/glance-enabled"); data.forEach { putExtra(it.first, it.second) } }

    @Test
    fun configWakeupSchedulesFetchAndBadMessageIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { GlanceSdkRegistry.isInitialized() }
        val jobs = app.getSystemService(JobScheduler::class.java)
        jobs.cancel(52111391)
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.handleIntent(message("fetch_config" to "1"))
        assertNotNull(jobs.getPendingJob(52111391))

        jobs.cancel(52111391)
        glance.internal.sdk.commons.Logger.plant(glance.internal.sdk.commons.Logger.DebugTree())
        service.handleIntent(message("nudge" to "{not json"))
        assertNull(jobs.getPendingJob(52111391))
        assertEquals(1, ShadowLog.getLogs().count { it.msg.orEmpty().contains("error while getting push nudge") })

        // a pushed nudge is kept for System UI's nudge tips
        service.handleIntent(message("nudge" to "{\"title\":\"Swipe up\"}"))
        waitFor { AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.push.nudge.ls", null)?.contains("Swipe up") == true }
    }
}
