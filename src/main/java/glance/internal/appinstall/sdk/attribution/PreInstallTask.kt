/*
 * Runs a persisted, periodic background job that asks the attribution fetcher for results once per
 * interval and reports a wanted retry to the job scheduler. runBlocking bridges into the
 * suspending fetch, so execute returns only after the fetch finishes.
 */
package glance.internal.appinstall.sdk.attribution

import glance.internal.appinstall.sdk.attribution.appsflyer.AppsFlyerAttributionFetcher
import glance.internal.appinstall.sdk.model.AttributionResult
import glance.internal.appinstall.sdk.store.room.repository.PreInstallRepository
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class PreInstallTask @Inject constructor(
    private val preInstallStore: PreInstallRepository,
    private val attributionFetcher: AppsFlyerAttributionFetcher,
) : JobTask {
    /**
     * Built once per instance, so every getTaskParams call returns the same configuration with a
     * 60,000 ms interval.
     */
    private val taskParams = TaskParams(
        jobId = 5379095,
        isPersisted = true,
        intervalInMillis = TASK_INTERVAL_MILLIS,
        jobType = 3,
        networkType = 1,
        isPeriodic = true,
        retryIntervalInMillis = -1,
    )

    override fun execute() {
        Logger.d("Executing PreInstallTask")
        runBlocking {
            val attributionResult = attributionFetcher.fetchAttribution()
            // Throwing makes the job scheduler retry the task
            if (attributionResult is AttributionResult.Completed && attributionResult.isRetry) {
                throw Exception("Attributions failed! retrying...")
            }
        }
    }

    override fun getTaskParams(): TaskParams = taskParams
    companion object {
        /**
         * One minute in milliseconds: 1 × 60 × 1000 = 60,000.
         */
        val TASK_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
