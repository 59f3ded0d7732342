/*
 * Periodic job that refreshes ads for live sponsored glances. The scheduler reads getTaskParams
 * for a repeat interval equal to the configured ad timeout. Each execute pass asks
 * AdEligibilityChecker, using that same timeout as buffer, whether each glance with an ad unit may
 * request again, then calls requestAd for eligible glances one at a time.
 */
package glance.internal.content.sdk.ads

import glance.internal.content.sdk.store.room.glance.repository.GlanceDataStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ContentConfigStore
import java.util.concurrent.TimeUnit

class GamPgAdRefreshTask(
    private val configStore: ContentConfigStore,
    private val gamPgAdManager: GamPgAdManager,
    private val glanceDataStore: GlanceDataStore,
) : JobTask {
    private val taskParams: TaskParams = TaskParams().apply {
        id = 35684535
        periodic = true
        // Defaults to 120 minutes, i.e. 7,200,000 ms, when no GAM PG config is present.
        interval = TimeUnit.MINUTES.toMillis(configStore.gamPgConfig?.timeoutPeriodInMinutes ?: 120L)
        if (initialDelay == 0L) initialDelay = 500 // short initial delay
    }

    override fun execute() {
        glanceDataStore.getAllLiveSponsoredGlances()
            .filter { it.gamPgAdUnitId != null }
            .forEach { glanceData ->
                val refreshBufferInMins =
                    configStore.gamPgConfig?.timeoutPeriodInMinutes ?: 120L
                // Rereads the stored entity by id rather than using the list item.
                val canRequestAdForGlance = AdEligibilityChecker.canRequestAd(
                    glanceDataStore.getGlanceEntityById(glanceData.id),
                    refreshBufferInMins
                )

                if (canRequestAdForGlance) gamPgAdManager.requestAd(
                    glanceData.gamPgAdUnitId,
                    glanceData.id,
                    "Periodic_Task"
                )
            }
    }

    override fun getTaskParams(): TaskParams {
        return taskParams
    }
}
