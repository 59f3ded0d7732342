package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.content.sdk.model.GamPgAdResponse
import glance.content.sdk.model.GlanceContent

/**
 * Extension functions for timeout-wrapped DataStore operations.
 */

/**
 * Gets the last GAM PG ad response with timeout protection.
 * Returns null on timeout or error.
 */
fun GlanceDataStore.safeGetLastGamPgResponse(
    glanceId: String
): GamPgAdResponse? {
    return safeRunBlockingWithDefault(null) {
        getLastGamPgResponse(glanceId)
    }
}

/**
 * Gets all liked glances with timeout protection.
 * Returns null on timeout or error.
 */
fun GlanceDataStore.safeGetLikedGlances(): List<GlanceContent>? {
    return safeRunBlockingWithDefault(null) {
        getLikedGlances()
    }
}

/**
 * Gets the count of liked glances since timestamp with timeout protection.
 * Returns -1 on timeout or error.
 */
fun GlanceDataStore.safeGetLikedGlancesCountSince(
    timestamp: Long
): Int {
    // -1 can never be a real count, so callers can tell a failed lookup apart from zero liked
    // glances since the timestamp.
    return safeRunBlockingWithDefault(-1) {
        getLikedGlancesCountSince(timestamp)
    }
}
