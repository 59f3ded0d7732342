package glance.internal.content.sdk.store.room.beacons.entity

/** A tracking beacon waiting to be fired: its url, the glance it belongs to, and when it was made. */
class BeaconEntity(
    val id: String,
    val url: String,
    val glanceId: String?,
    val createdAt: Long,
    val progress: Int,
    val startTimeMillis: Long?,
    val stopTimeMillis: Long?
)
