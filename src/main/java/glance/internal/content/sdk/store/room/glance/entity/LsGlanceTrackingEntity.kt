package glance.internal.content.sdk.store.room.glance.entity

/** Tracking row of a glance shown on the lock screen: whether it has ended there. */
class LsGlanceTrackingEntity(
    @JvmField var glanceId: String,
    @JvmField var ended: Boolean? = null,
)
