/*
 * Checks that JobSchedulerRouter sends a periodic task with a one-day interval and an hour of day
 * to AlarmManager, and an hourly periodic task to JobScheduler, and that each runs exactly once
 * when its system entry point fires. router() links one AlarmScheduler to its executor, its
 * connectivity receiver and AlarmBroadcastReceiver's static field, and points the JobScheduler
 * side at GlanceJobService; CountingTask counts execute() calls so each route's delivery can be
 * asserted.
 */
package glance.internal.sdk.commons.job

import com.selrofen.waitFor
import android.app.AlarmManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class JobSchedulerRouterTest {
    private val app = RuntimeEnvironment.getApplication()

    private class CountingTask(private val params: TaskParams) : JobTask {
        val runs = AtomicInteger()
        override fun execute() { runs.incrementAndGet() }
        override fun getTaskParams() = params
    }

    /** Wired the way the SDK start wires its task scheduler. */
    private fun router(): JobSchedulerRouter {
        val alarms = AlarmScheduler().apply { context = app; tasks = HashMap() }
        alarms.jobExecutor = AlarmJobExecutor().apply { scheduler = alarms }
        alarms.networkReceiver = NetworkConnectivityReceiver().apply {
            context = app; intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            pendingTasks = HashMap(); alarmScheduler = alarms
        }
        // Set on the class, because the receiver instance that handles the alarm broadcast is not
        // one this test builds.
        AlarmBroadcastReceiver.alarmScheduler = alarms
        return JobSchedulerRouter().apply {
            alarmScheduler = alarms
            jobScheduler = JobSchedulerWrapper().apply { context = app; componentName = ComponentName(app, GlanceJobService::class.java) }
        }
    }

    @Test
    fun dailyTaskGoesToAlarmAndPeriodicTaskToJobScheduler() {
        val router = router()
        val daily = CountingTask(TaskParams(0).apply { id = 11; periodic = true; interval = AlarmManager.INTERVAL_DAY; hourOfDay = 9 })
        val periodic = CountingTask(TaskParams(0).apply { id = 12; periodic = true; interval = 3_600_000 })
        assertTrue(router.schedule(daily))
        assertTrue(router.schedule(periodic))

        // The daily task is an alarm whose broadcast reaches AlarmBroadcastReceiver through the manifest.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Robolectric does not fire alarms by itself, so the intent saved in the alarm's
        // PendingIntent is broadcast by hand.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        waitFor { daily.runs.get() == 1 }

        // The periodic task is a job run by GlanceJobService.
        val info = app.getSystemService(JobScheduler::class.java).getPendingJob(12)!!
        assertEquals(GlanceJobService::class.java.name, info.service.className)
        val service = Robolectric.buildService(GlanceJobService::class.java).create().get()
        // Robolectric does not start scheduled jobs, so the parameters are built from the pending
        // job's id and extras, letting the service find that job's task.
        val params = JobParameters(null, null, 12, info.extras, info.transientExtras, info.clipData, info.clipGrantFlags,
            false, info.isExpedited, false, null, null, null)
        assertTrue(service.onStartJob(params))
        // onStartJob returning true means the work goes on after it returns, so the test waits for
        // the job to be finished before counting runs.
        waitFor { shadowOf(service).getIsJobFinished() }
        assertEquals(1, periodic.runs.get())
    }
}
