/*
 * Persists beacons in the BEACON table through the shared execute and queryList helpers. insert
 * hands rows to write, getAll rebuilds entities column by column, and delete removes one row by
 * ID.
 */
package glance.internal.content.sdk.store.room.beacons.repository

import android.os.Looper
import androidx.room.RoomDatabase
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.int
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string
import glance.internal.content.sdk.store.room.beacons.entity.BeaconEntity
import glance.internal.sdk.commons.util.BackgroundExecutors

/** BeaconRepository over the BEACON table of GlanceRoomDB. */
class BeaconRepositoryImpl(private val database: RoomDatabase) : BeaconRepository {
    /**
     * On the main thread the write is queued and insert returns before it lands, so an immediate
     * getAll may not yet include the beacon.
     */
    override fun insert(beacon: BeaconEntity) {
        // Room refuses the main thread: beacons fired from the UI are written on a worker.
        if (Looper.myLooper() == Looper.getMainLooper()) BackgroundExecutors.workerPool.execute { write(beacon) } else write(beacon)
    }

    private fun write(beacon: BeaconEntity) {
        // INSERT OR REPLACE on the ID primary key, so inserting a beacon with an existing id
        // overwrites the stored row.
        database.execute(
            "INSERT OR REPLACE INTO BEACON (ID, URL, GLANCE_ID, CREATED_AT, PROGRESS, START_TIME, STOP_TIME) VALUES (?, ?, ?, ?, ?, ?, ?)",
            beacon.id, beacon.url, beacon.glanceId, beacon.createdAt, beacon.progress, beacon.startTimeMillis, beacon.stopTimeMillis
        )
    }

    override fun getAll(): List<BeaconEntity> = database.queryList("SELECT * FROM BEACON ORDER BY CREATED_AT") {
        // ID, URL and CREATED_AT are NOT NULL in the schema, which the !! reads rely on; a null
        // PROGRESS would read as 0.
        BeaconEntity(it.string("ID")!!, it.string("URL")!!, it.string("GLANCE_ID"), it.long("CREATED_AT")!!,
            it.int("PROGRESS") ?: 0, it.long("START_TIME"), it.long("STOP_TIME"))
    }

    override fun delete(id: String) {
        database.execute("DELETE FROM BEACON WHERE ID = ?", id)
    }

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `BEACON` (`ID` TEXT NOT NULL, `URL` TEXT NOT NULL, `GLANCE_ID` TEXT, " +
            "`CREATED_AT` INTEGER NOT NULL, `PROGRESS` INTEGER NOT NULL, `START_TIME` INTEGER, `STOP_TIME` INTEGER, PRIMARY KEY(`ID`))"
    }
}
