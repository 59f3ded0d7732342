package glance.internal.sdk.wakeup

import glance.internal.content.sdk.util.DateTimeUtils
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.Preconditions
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.transport.rest.AbstractJob
import java.util.concurrent.TimeUnit

/**
 * Periodic daily job that fires the content wakeup only when cached content is older than the
 * backup fetch period and, if a polling window is set, only inside it.
 */
class BackupContentWakeupTask(val contentConfigStore: ContentConfigStore?) : AbstractJob() {

    companion object {
        private val dayMillis = TimeUnit.HOURS.toMillis(24)
        // 2 minutes retry interval
        private val twoMinutesMillis = TimeUnit.MINUTES.toMillis(2)
    }

    private val taskParams: TaskParams = TaskParams(0).apply {
        id = 97648513
        retryable = true
        initialDelayForRetryable = twoMinutesMillis
        numRetries = 5
        backOffPolicy = 2
        periodic = true
        interval = dayMillis
        // fall back to 500 ms when no delay has been set
        if (initialDelay == 0L) {
            initialDelay = 500L
        }
    }

    /**
     * Both sides of the age check are in seconds. A period of 21,600,000 ms becomes 21,600 s, so
     * content last updated 30,000 s ago triggers a wakeup.
     */
    override fun execute() {
        Logger.d("Executing BackupContentWakeupTask")
        Preconditions.checkNotNull(callback, "ContentCallback is null in BackupContentWakeupTask")
        // current time in secs
        val now = (System.currentTimeMillis() / 1000)
        // contentConfig not null
        // contentLastUpdatedInSecs should be older than the backup content fetch period
        if (contentConfigStore != null &&
            (now - contentConfigStore.contentLastUpdatedInSecs) > (contentConfigStore.backupContentFetchPeriodInMillis / 1000)
        ) {
            val pollingStartTime = contentConfigStore.pollingStartTime
            val pollingEndTime = contentConfigStore.pollingEndTime
            // when both are set, current time should be within the polling start and end time
            if (pollingStartTime != null && pollingEndTime != null &&
                !DateTimeUtils().canRequestAtCurrentTime(pollingStartTime, pollingEndTime)
            ) {
                // Outside the polling window this run ends without calling back.
                return
            }
            Logger.d("Executing onWakeupTask")
            callback?.onContentWakeup(true)
        }
    }

    override fun getTaskParams() = taskParams

    /**
     * Must be assigned before execute runs, which checks it is non-null.
     */
    var callback: WakeupCallbacks.ContentCallback? = null
}
