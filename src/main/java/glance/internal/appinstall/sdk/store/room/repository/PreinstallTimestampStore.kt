/*
 * Puts a narrow interface over PreinstallTimestampDao. Timestamps pass straight through, and the
 * Adjust payload is turned into a Gson JSON string before it is stored.
 */
package glance.internal.appinstall.sdk.store.room.repository

import glance.content.sdk.Constants
import glance.internal.appinstall.sdk.model.AdjustPayloadMeta
import glance.internal.appinstall.sdk.store.room.dao.PreinstallTimestampDao

/** When a pre-installed package was first seen, and its Adjust attribution payload. */
interface PreinstallTimestampStore {
    fun setTimestamp(timestamp: Long, packageName: String)
    fun getTimestamp(packageName: String): Long?
    fun saveAdjustPayloadMeta(packageName: String, payloadMeta: AdjustPayloadMeta)
}

class PreinstallTimestampStoreImpl(private val dao: PreinstallTimestampDao) : PreinstallTimestampStore {
    /**
     * The interface takes the timestamp first while the DAO takes the package first, so the
     * arguments are swapped here.
     */
    override fun setTimestamp(timestamp: Long, packageName: String) = dao.setTimestamp(packageName, timestamp)
    override fun getTimestamp(packageName: String): Long? = dao.getTimestamp(packageName)
    override fun saveAdjustPayloadMeta(packageName: String, payloadMeta: AdjustPayloadMeta) =
        dao.setPayloadMeta(packageName, Constants.gson.toJson(payloadMeta))
}
