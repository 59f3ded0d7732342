/*
 * Daily periodic job whose execute deletes stored events created before the current time minus
 * staleAfterMillis.
 */
package glance.internal.sdk.transport.rest.analytics

import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import java.util.concurrent.TimeUnit

/** Daily: the events older than [staleAfterMillis] that never got uploaded are dropped. */
internal class PeriodicTask(private val eventDao: AnalyticsStore, private val staleAfterMillis: Long) : JobTask {

    private val taskParams = TaskParams().apply {
        id = 54342195
        periodic = true
        interval = TimeUnit.DAYS.toMillis(1)
    }

    override fun getTaskParams(): TaskParams = taskParams

    override fun execute() {
        // Example: with staleAfterMillis of 7 days, a run at time T removes rows created before T
        // minus 7 days.
        eventDao.removeAnalyticsCreatedBefore(System.currentTimeMillis() - staleAfterMillis)
    }
}
