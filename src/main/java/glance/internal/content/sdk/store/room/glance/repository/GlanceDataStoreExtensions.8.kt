package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

/**
 * These extensions run single-column updates on the store, blocking the caller
 * under the default timeout of safeRunBlocking.
 */

/**
 * Updates the LS tracking attributes with a timeout.
 */
internal fun GlanceDataStore.safeUpdateLsGlance(lsGlanceEntity: LsGlanceTrackingEntity) {
    safeRunBlocking {
        updateLsGlance(lsGlanceEntity)
    }
}

/**
 * Updates the sponsored creative asset id with a timeout.
 */
internal fun GlanceDataStore.safeUpdateSponsoredCreativeAssetId(
    glanceId: String,
    creativeId: String
) {
    safeRunBlocking {
        // Both arguments are String, so the compiler won't catch them being swapped.
        updateSponsoredCreativeAssetId(glanceId, creativeId)
    }
}

/**
 * Updates the user like status with a timeout.
 */
internal fun GlanceDataStore.safeUpdateUserLike(glanceId: String, source: String, isLiked: Boolean?) {
    safeRunBlocking {
        // updateUserLike takes isLiked first, unlike this wrapper; glanceId and source are both
        // String, so swapping them would still compile.
        updateUserLike(isLiked, glanceId, source)
    }
}
