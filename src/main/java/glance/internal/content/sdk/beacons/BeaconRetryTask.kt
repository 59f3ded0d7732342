/*
 * Runs as a scheduled job that sends queued beacons, but only once the EULA has been accepted. It
 * reads the EULA flag through the config API and then asks the request processor to handle every
 * queued beacon. If processing fails and beacons are still queued, it throws to signal that the
 * task should run again. Its task params set a fixed 30-second retry delay.
 */
package glance.internal.content.sdk.beacons

import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.SuspendConfigApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * A job task that attempts to process queued beacons once the EULA is accepted.
 */
internal class BeaconRetryTask(
    private val configApi: SuspendConfigApi,
    private val beaconRequestProcessor: BeaconRequestProcessor,
    val beaconStore: BeaconRepository
) : JobTask {

    private val params by lazy { TaskParams.build { this.retryDelayInMs = RETRY_DELAY_MS } }

    override val taskParams: TaskParams
        get() = params

    override fun execute() {
        requireNotNull(configApi) { "ConfigApi should not be null" }
        Logger.debug("Executing beaconTask")
        runBlocking {
            // only execute beacon task if eula is accepted
            if (!configApi.read { isEulaAccepted() }) return@runBlocking
            val result = beaconRequestProcessor.processQueuedBeacons()
            Logger.debug("BeaconTask execution result: $result")
            // Only a failure that still leaves beacons queued throws; success, or a failure with
            // nothing queued, ends the run normally.
            if (result is BeaconProcessResult.Failure && result.hasQueuedBeacons)
                throw Exception("Some beacons are still queued. Retry this task")
        }
    }

    companion object {
        /**
         * 30 seconds, which is 30000 ms.
         */
        val RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
