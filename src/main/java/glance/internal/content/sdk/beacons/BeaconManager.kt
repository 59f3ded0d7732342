package glance.internal.content.sdk.beacons

/**
 * Stores tracking beacons and fires them from a scheduled task.
 */
interface BeaconManager {
    fun initialize()

    fun fireBeacon2(url: String?, glanceId: String?, timestamp: Long?, progress: Int?, startTimeMillis: Long?, stopTimeMillis: Long?)

    fun fireUrlBeacon(url: String?)

    fun setPreferredNetworkType(networkType: Int)

    fun start()

    fun stop()
}
