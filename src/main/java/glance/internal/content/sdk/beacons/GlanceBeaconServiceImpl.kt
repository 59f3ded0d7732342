/*
 * Accepts beacon fire requests and checks the EULA flag and the URL on an IO coroutine. Each valid
 * beacon is stored in the repository under a freshly generated id, and the service then tries to
 * send it straight away. When there is no network, or when sending fails with beacons still
 * queued, it schedules the shared BeaconRetryTask instead. The lifecycle calls go in order:
 * initialize registers that task, start schedules it if pending beacons exist, and stop
 * unregisters it.
 */
package glance.internal.content.sdk.beacons

import android.webkit.URLUtil
import androidx.compose.animation.core.C
import glance.internal.content.sdk.store.room.beacons.entity.BeaconEntity
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.IdGenerator
import glance.internal.sdk.commons.job.TaskScheduler
import glance.internal.sdk.commons.util.ConnectivityUtils
import glance.internal.sdk.config.SuspendConfigApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GlanceBeaconServiceImpl @Inject constructor(
    private val beaconStore: BeaconRepository,
    private val taskScheduler: TaskScheduler,
    private val beaconRequestProcessor: BeaconRequestProcessor,
    private val configApi: SuspendConfigApi,
    private val beaconIdGenerator: IdGenerator,
    private val beaconRetryTask: BeaconRetryTask
) :
    BeaconService {

    private val scope by lazy { Dispatchers.IO }

    /**
     * Never retries inline; every unsent case is handed to the retry task, which later works from
     * the stored queue.
     */
    private suspend fun processBeacon(beaconId: String) {
        //If there is no network connection then enqueue retry task instead of attempting.
        if (!ConnectivityUtils.isConnected()) {
            taskScheduler.scheduleTask(beaconRetryTask)
            return
        }

        //Try processing beacon
        val result = beaconRequestProcessor.processBeacon(beaconId)
        Logger.debug("Beacon processing result: $result for beaconId: $beaconId")
        // A failure that leaves nothing queued needs no retry, so nothing is scheduled.
        if (result is BeaconProcessResult.Failure && result.hasQueuedBeacons)
            taskScheduler.scheduleTask(beaconRetryTask) //reschedule retry task
    }

    override fun fireBeacon(
        url: String?,
        glanceId: String?,
        createdAt: Long,
        beaconType: Int,
        expiryTimeInSecs: Long?,
        validationIntervalInSecs: Long?
    ) {
        Logger.debug("fireBeacon (glanceId=$glanceId, url=$url)")

        // Runs on the IO dispatcher, so fireBeacon returns before the EULA check, the validation
        // or the database insert has happened.
        GlobalScope.launch(scope) {
            //if eula is not accepted, dont fire the beacons
            if (!configApi.read { isEulaAccepted() })
                return@launch
            else if (url.isNullOrEmpty() || !URLUtil.isValidUrl(url)) {
                C.n("Invalid Beacon Data: URL is invalid")
                return@launch
            }
            val id = beaconIdGenerator.generateId()
            val beaconRequest = BeaconEntity(
                id,
                url,
                1,
                0,
                glanceId,
                createdAt,
                expiryTimeInSecs,
                validationIntervalInSecs,
                beaconType
            )
            val beaconId = beaconStore.insertBeacon(beaconRequest)
            // insertBeacon can return null, and in that case no send is attempted for this beacon.
            beaconId?.let { processBeacon(beaconId) }
        }
    }

    /**
     * Fires a plain URL beacon stamped with the current time, with type 0 and no glance id, expiry
     * or validation interval.
     */
    override fun fireUrlBeacon(url: String) {
        fireBeacon(
            url = url,
            glanceId = null,
            createdAt = System.currentTimeMillis(),
            beaconType = 0,
            expiryTimeInSecs = null,
            validationIntervalInSecs = null
        )
    }

    override fun initialize() {
        Logger.info("Initializing GlanceBeaconService")
        taskScheduler.registerTask(beaconRetryTask)
    }

    override fun start() {
        Logger.info("Starting GlanceBeaconService")
        GlobalScope.launch(scope) {
            //if we have some pending beacons, enqueue retry task
            if (beaconRetryTask.beaconStore.getPendingBeaconCount() > 0) {
                Logger.info("Found pending beacons, scheduling retry task")
                taskScheduler.scheduleTask(beaconRetryTask)
                return@launch
            } else Logger.debug("No pending beacons found, skipping retry task scheduling")
        }
    }

    override fun stop() {
        Logger.info("Stopping GlanceBeaconService")
        // Counterpart of initialize; after this the retry task is no longer registered with the
        // scheduler.
        taskScheduler.unregisterTask(beaconRetryTask)
    }
}
