/*
 * Forwards a retry-count increment to the beacon DAO from a suspend call, logging and swallowing
 * any Exception it throws so the caller continues.
 */
package glance.internal.content.sdk.store.room.beacons.repository

import glance.internal.content.sdk.store.room.beacons.dao.BeaconDao
import glance.internal.sdk.commons.Logger

internal class PersistentBeaconDataStore(private val beaconDao: BeaconDao) {
    suspend fun incrementRetryCount() {
        try {
            beaconDao.incrementRetryCount()
        } catch (e: Exception) {
            Logger.logException(e, "Unable incrementRetryCount(%s)", null)
        }
    }
}
