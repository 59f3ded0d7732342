/*
 * Once a day this job deletes old rows from the app-install store. Each run reads the expiry
 * window from the config and removes the rows, of the statuses it scans, that were created before
 * now minus that window.
 */
package glance.internal.appinstall.sdk

import glance.internal.appinstall.sdk.di.AppInstallComponent2
import glance.internal.appinstall.sdk.di.AppInstallInjector
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import java.util.concurrent.TimeUnit

/**
 * Daily job that drops app package entries older than the OCI expiry time.
 */
class AppEntryCleanupTask : JobTask {
    private val taskParams = TaskParams().apply {
        id = 5378150
        periodic = true
        persisted = true
        interval = TimeUnit.DAYS.toMillis(1)
    }

    override fun execute() {
        val component = AppInstallInjector.getComponent() as AppInstallComponent2
        val assetDao = component.roomRepositoryProvider.get()
        // With an expiry of 86,400,000 ms (one day), a row created 25 hours ago has createdAt
        // below this cutoff and is removed.
        val expiredBefore = System.currentTimeMillis() - component.configApiProvider.get().ociExpiryTimeInMillis
        // Only statuses 0 to 9 are scanned, so rows with any other status stay.
        for (state in 0..9) {
            assetDao.findAllByStatus(state).filter { it.createdAt < expiredBefore }.forEach {
                Logger.d("Removing expired app package %s", it.packageName)
                assetDao.removeByKey(it.packageName)
            }
        }
    }

    override fun getTaskParams(): TaskParams = taskParams
}
