package glance.internal.appinstall.sdk

import android.content.Context
import glance.content.sdk.model.AppBeacons
import glance.internal.appinstall.sdk.di.AppInstallComponent2
import glance.internal.appinstall.sdk.di.AppInstallInjector
import glance.internal.appinstall.sdk.store.room.repository.AssetDao
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.config.ConfigApi
import java.util.concurrent.TimeUnit

/**
 * Periodic job that attributes packages installed outside the SDK's own install path (e.g. through the
 * market): a stored package now on the device is marked installed (9) and its install-complete beacons
 * fire with its referrer (impression id).
 */
class ReferrerBeaconTask : JobTask {
    lateinit var referrerRepository: AssetDao
    lateinit var context: Context
    @JvmField
    var taskParams: TaskParams? = null
    @JvmField
    var configApi: ConfigApi? = null

    override fun execute() {
        val manager = (AppInstallInjector.getComponent() as AppInstallComponent2).appInstallStoreProvider.get()
        for (state in listOf(0, 1, 5, 6, 8)) {
            referrerRepository.findAllByStatus(state).filter { DeviceUtil.isPackageInstalled(context, it.packageName) }.forEach {
                referrerRepository.updateStatus(9, it.packageName)
                val beacons: AppBeacons? = it.appBeacons
                manager.scheduleRetry(beacons?.installCompleteBeacons, it.glanceId, it.impressionId, System.currentTimeMillis())
            }
        }
    }

    override fun getTaskParams(): TaskParams = taskParams!!

    companion object {
        @JvmField
        val INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(6)
    }
}
