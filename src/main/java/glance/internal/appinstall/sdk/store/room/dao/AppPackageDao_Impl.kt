/*
 * Stores app package entities in one SQLite table through the shared queryList and execute
 * helpers. A few fields have their own columns so that single-field updates and filtered queries
 * can run in SQL, and the whole entity is also kept as Gson JSON in DATA. Full writes replace the
 * row by package name, while the narrow updates touch only columns. read rebuilds an entity from
 * the JSON and then lays the column values over it.
 */
package glance.internal.appinstall.sdk.store.room.dao

import android.database.Cursor
import android.net.Uri
import androidx.room.RoomDatabase
import glance.content.sdk.Constants
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity
import glance.internal.appinstall.sdk.store.room.repository.AssetDao
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.int
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string

/**
 * Hand-written Room implementation of the app package store over APP_PACKAGE_ENTITY. States: 0 saved,
 * 1 downloading, 5 download failed, 6 downloaded, 8 install failed, 9 installed.
 */
class AppPackageDao_Impl(private val database: RoomDatabase) : AssetDao {

    private fun read(c: Cursor): AppPackageEntity =
        Constants.gson.fromJson(c.string("DATA"), AppPackageEntity::class.java).apply {
            state = c.int("STATE") ?: 0
            attempts = c.int("ATTEMPTS") ?: 0
            downloadId = c.long("DOWNLOAD_ID")
            uri = c.string("URI")?.let { Uri.parse(it) }
            createdAt = c.long("CREATED_AT") ?: 0
            updatedAt = c.long("UPDATED_AT") ?: 0
        }

    private fun rows(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM APP_PACKAGE_ENTITY $where", *args) { read(it) }

    private fun now() = System.currentTimeMillis()

    override fun insert(assetEntity: AppPackageEntity) {
        // This replaces any earlier row for the package. UPDATED_AT takes the current time, not
        // the entity's updatedAt, while CREATED_AT keeps the entity's value.
        database.execute(
            "INSERT OR REPLACE INTO APP_PACKAGE_ENTITY (PACKAGE_NAME, STATE, ATTEMPTS, DOWNLOAD_ID, URI, CREATED_AT, UPDATED_AT, DATA) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            assetEntity.packageName, assetEntity.state, assetEntity.attempts, assetEntity.downloadId, assetEntity.uri,
            assetEntity.createdAt, now(), Constants.gson.toJson(assetEntity)
        )
    }

    override fun update(assetEntity: AppPackageEntity) = insert(assetEntity)

    /** Moving to 1 (downloading) counts one more download attempt. */
    override fun updateStatus(status: Int, packageName: String?) {
        // With ATTEMPTS at 2, status 1 leaves 3 and status 6 leaves 2. Nothing checks the old
        // state, so setting 1 twice counts twice. An unknown package changes no row.
        database.execute(
            "UPDATE APP_PACKAGE_ENTITY SET STATE = ?, ATTEMPTS = ATTEMPTS + ?, UPDATED_AT = ? WHERE PACKAGE_NAME = ?",
            status, if (status == 1) 1 else 0, now(), packageName
        )
    }

    override fun setStatus(status: Int, packageName: String?) {
        database.execute("UPDATE APP_PACKAGE_ENTITY SET STATE = ?, UPDATED_AT = ? WHERE PACKAGE_NAME = ?", status, now(), packageName)
    }

    override fun updateDownloadId(downloadId: Long, packageName: String?) {
        database.execute("UPDATE APP_PACKAGE_ENTITY SET DOWNLOAD_ID = ?, UPDATED_AT = ? WHERE PACKAGE_NAME = ?", downloadId, now(), packageName)
    }

    override fun updateUri(uri: Uri?, packageName: String?) {
        database.execute("UPDATE APP_PACKAGE_ENTITY SET URI = ?, UPDATED_AT = ? WHERE PACKAGE_NAME = ?", uri, now(), packageName)
    }

    override fun findByKey(packageName: String?): AppPackageEntity? = rows("WHERE PACKAGE_NAME = ?", packageName).firstOrNull()

    /**
     * There is no ORDER BY, so when several rows share the download id, SQLite decides which comes
     * first. findAllForDownload returns them all.
     */
    override fun findByDownloadId(downId: Long): AppPackageEntity? = rows("WHERE DOWNLOAD_ID = ?", downId).firstOrNull()

    override fun findAllForDownload(downloadId: Long): List<*> = rows("WHERE DOWNLOAD_ID = ?", downloadId)

    override fun findAllByStatus(status: Int): List<AppPackageEntity> = rows("WHERE STATE = ?", status)

    /** A package to (re)try: saved or failed, attempts left, not expired, last try older than the interval. */
    override fun findByStatusAndIds(status: Int, time: Long, expireTime: Long): AppPackageEntity? =
        rows(RETRY_WHERE + " ORDER BY UPDATED_AT LIMIT 1", status, now() - time, now() - expireTime).firstOrNull()

    override fun removeByKey(packageName: String?) {
        database.execute("DELETE FROM APP_PACKAGE_ENTITY WHERE PACKAGE_NAME = ?", packageName)
    }

    override fun clearByKey(packageName: String?) {
        // UPDATED_AT is left unchanged, so the package keeps its place in findByStatusAndIds'
        // ordering.
        database.execute("UPDATE APP_PACKAGE_ENTITY SET DOWNLOAD_ID = NULL, URI = NULL WHERE PACKAGE_NAME = ?", packageName)
    }

    /** Whether the package's download was started within the last [downloadId] ms (the waiting time). */
    override fun hasDownloadId(downloadId: Long, packageName: String?): Boolean =
        rows("WHERE PACKAGE_NAME = ? AND STATE = 1 AND DOWNLOAD_ID IS NOT NULL AND UPDATED_AT > ?", packageName, now() - downloadId).isNotEmpty()

    override fun deleteById(id: String?) = removeByKey(id)

    /** Whether a download or install is under way, started within the waiting time [downloadId]. */
    override fun isComplete(status: Int, downloadId: Long, time: Long): Boolean =
        rows("WHERE STATE IN (1, 6) AND ATTEMPTS <= ? AND UPDATED_AT > ?", status, now() - downloadId).isNotEmpty()

    /**
     * status caps ATTEMPTS, downloadId is the creation window and time is the gap since the last
     * update. With now at 5000, status 3, downloadId 1000 and time 100, a row needs fewer than 3
     * attempts, CREATED_AT after 4000 and UPDATED_AT before 4900.
     */
    override fun isPending(status: Int, downloadId: Long, time: Long): Boolean =
        rows(RETRY_WHERE, status, now() - downloadId, now() - time).isNotEmpty()

    companion object {
        // The primary key on PACKAGE_NAME is what makes insert's INSERT OR REPLACE act as an
        // upsert.
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `APP_PACKAGE_ENTITY` (`PACKAGE_NAME` TEXT NOT NULL, " +
            "`STATE` INTEGER NOT NULL, `ATTEMPTS` INTEGER NOT NULL, `DOWNLOAD_ID` INTEGER, `URI` TEXT, " +
            "`CREATED_AT` INTEGER NOT NULL, `UPDATED_AT` INTEGER NOT NULL, `DATA` TEXT NOT NULL, PRIMARY KEY(`PACKAGE_NAME`))"
        // findByStatusAndIds and isPending bind its parameters in the same order: attempts limit,
        // creation cutoff, then last-update cutoff.
        private const val RETRY_WHERE = "WHERE STATE IN (0, 5, 8) AND ATTEMPTS < ? AND CREATED_AT > ? AND UPDATED_AT < ?"
    }
}
