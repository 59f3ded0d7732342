package glance.internal.content.sdk.ads

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import java.util.concurrent.TimeUnit

/** Whether a stored sponsored glance is worth a GAM PG ad request now (GamPgAdRefreshTask). */
object AdEligibilityChecker {

    /**
     * The glance is stored, has started and stays live past the refresh buffer: an ad fetched now stays valid that long,
     * so a glance that ends sooner would never show it.
     */
    @JvmStatic
    fun canRequestAd(entity: GlanceEntity?, refreshBufferInMins: Long): Boolean {
        entity ?: return false
        val now = System.currentTimeMillis()
        return entity.startTime <= now && entity.endTime - now > TimeUnit.MINUTES.toMillis(refreshBufferInMins)
    }
}
