/*
 * Keeps one row per package in PREINSTALL_TIMESTAMP, holding a nullable timestamp and a nullable
 * JSON string, each written on its own. Each setter first makes sure the row exists and then
 * updates only its own column, so neither setter wipes the value the other wrote.
 */
package glance.internal.appinstall.sdk.store.room.dao

import androidx.room.RoomDatabase
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string

/**
 * Hand-written Room DAO over PREINSTALL_TIMESTAMP: when a pre-installed app was first seen and its
 * Adjust payload (JSON).
 */
class PreinstallTimestampDao(private val database: RoomDatabase) {

    /**
     * Returns null when the package has no row or its timestamp was never set.
     */
    fun getTimestamp(packageName: String): Long? =
        database.queryList("SELECT TIMESTAMP FROM PREINSTALL_TIMESTAMP WHERE PACKAGE_NAME = ?", packageName) { it.long("TIMESTAMP") }
            .firstOrNull()

    fun getPayloadMeta(packageName: String): String? =
        database.queryList("SELECT PAYLOAD_META FROM PREINSTALL_TIMESTAMP WHERE PACKAGE_NAME = ?", packageName) { it.string("PAYLOAD_META") }
            .firstOrNull()

    fun setTimestamp(packageName: String, timestamp: Long) {
        // INSERT OR IGNORE leaves an existing row alone, whereas INSERT OR REPLACE would reset
        // PAYLOAD_META to null. Each call overwrites the stored timestamp.
        database.execute("INSERT OR IGNORE INTO PREINSTALL_TIMESTAMP (PACKAGE_NAME) VALUES (?)", packageName)
        database.execute("UPDATE PREINSTALL_TIMESTAMP SET TIMESTAMP = ? WHERE PACKAGE_NAME = ?", timestamp, packageName)
    }

    fun setPayloadMeta(packageName: String, payloadMeta: String?) {
        database.execute("INSERT OR IGNORE INTO PREINSTALL_TIMESTAMP (PACKAGE_NAME) VALUES (?)", packageName)
        database.execute("UPDATE PREINSTALL_TIMESTAMP SET PAYLOAD_META = ? WHERE PACKAGE_NAME = ?", payloadMeta, packageName)
    }

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `PREINSTALL_TIMESTAMP` (`PACKAGE_NAME` TEXT NOT NULL, " +
            "`TIMESTAMP` INTEGER, `PAYLOAD_META` TEXT, PRIMARY KEY(`PACKAGE_NAME`))"
    }
}
