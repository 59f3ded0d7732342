/*
 * Keeps static asset rows in STATIC_ASSET keyed by download id. It offers a name lookup, a uri
 * update and a delete, each a single statement through the shared queryList and execute helpers.
 */
package glance.internal.content.sdk.store

import androidx.room.RoomDatabase

/** LocalStore over the STATIC_ASSET table of GlanceRoomDB. */
class LocalStoreImpl(private val database: RoomDatabase) : LocalStore {
    /**
     * DOWNLOAD_ID is the primary key, so at most one row matches; when none does, the result is
     * null.
     */
    override fun getStaticAssetName(downloadId: Long): String? =
        database.queryList("SELECT NAME FROM STATIC_ASSET WHERE DOWNLOAD_ID = ?", downloadId) { it.getString(0) }.firstOrNull()

    override fun setStaticAssetUri(downloadId: Long, uri: String) {
        // Only updates: when no row has that id, nothing changes and no row is inserted.
        database.execute("UPDATE STATIC_ASSET SET URI = ? WHERE DOWNLOAD_ID = ?", uri, downloadId)
    }

    override fun removeStaticAsset(downloadId: Long) {
        database.execute("DELETE FROM STATIC_ASSET WHERE DOWNLOAD_ID = ?", downloadId)
    }

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `STATIC_ASSET` (`DOWNLOAD_ID` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `URI` TEXT, PRIMARY KEY(`DOWNLOAD_ID`))"
    }
}
