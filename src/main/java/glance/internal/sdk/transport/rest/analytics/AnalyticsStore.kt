package glance.internal.sdk.transport.rest.analytics

import android.os.Bundle
import org.json.JSONObject

/** The analytics events waiting for upload, over the AnalyticsDao of glance_analytics.db. */
class AnalyticsStore(private val dao: AnalyticsDao) {

    /** Stores the event; gives back the stored row. */
    fun saveEvent(name: String, data: String): AnalyticsResult {
        val createdAt = System.currentTimeMillis()
        return AnalyticsResult(dao.insert(name, data, createdAt, false), name, data, createdAt)
    }

    /** The bundle is stored as a JSON object (nested bundles as nested objects). */
    fun saveBundle(bundle: Bundle, name: String) = saveEvent(name, toJson(bundle).toString())

    fun addDisabledAnalytics(name: String, data: String) {
        dao.insert(name, data, System.currentTimeMillis(), true)
    }

    fun getUnsentAnalytics(count: Int = BATCH_SIZE): List<AnalyticsResult> = dao.getUnsent(false, count)

    fun getUnsentDisabledStateAnalytics(count: Int = BATCH_SIZE): List<AnalyticsResult> = dao.getUnsent(true, count)

    /** The acknowledged events are marked sent, then dropped. */
    fun removeSent(ids: List<Long>) {
        dao.markSent(ids)
        dao.deleteSent()
    }

    fun removeAnalyticsCreatedBefore(createdBefore: Long): Int = dao.deleteCreatedBefore(createdBefore)
    fun removeAnalyticsByName(name: String): Int = dao.deleteByName(name)

    private fun toJson(bundle: Bundle): JSONObject = JSONObject().apply {
        @Suppress("DEPRECATION")
        for (key in bundle.keySet()) put(key, bundle.get(key).let { if (it is Bundle) toJson(it) else JSONObject.wrap(it) })
    }

    companion object {
        /** Events sent in one upload. */
        const val BATCH_SIZE = 100
    }
}
