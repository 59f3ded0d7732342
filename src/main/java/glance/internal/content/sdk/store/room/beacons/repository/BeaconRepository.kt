/*
 * Contract for keeping beacons: insert one, read all back, and delete one by its id.
 */
package glance.internal.content.sdk.store.room.beacons.repository

import glance.internal.content.sdk.store.room.beacons.entity.BeaconEntity

/** The stored beacons, oldest first. */
interface BeaconRepository {
    fun insert(beacon: BeaconEntity)
    fun getAll(): List<BeaconEntity>
    fun delete(id: String)
}
