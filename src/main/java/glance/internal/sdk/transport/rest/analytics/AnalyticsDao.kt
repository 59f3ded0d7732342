package glance.internal.sdk.transport.rest.analytics

/** One stored analytics event: its name (event type), its serialized data and when it was stored. */
data class AnalyticsResult(val id: Long, val name: String, val data: String, val createdAt: Long)

/** The analytics table of glance_analytics.db: events wait here until an upload is acknowledged. */
interface AnalyticsDao {
    fun insert(name: String, data: String, createdAt: Long, disabledState: Boolean): Long

    /** The oldest unsent events, of the disabled state or of the regular one. */
    fun getUnsent(disabledState: Boolean, limit: Int): List<AnalyticsResult>

    fun markSent(ids: List<Long>)

    fun deleteSent(): Int

    fun deleteCreatedBefore(time: Long): Int
    fun deleteByName(name: String): Int
}
