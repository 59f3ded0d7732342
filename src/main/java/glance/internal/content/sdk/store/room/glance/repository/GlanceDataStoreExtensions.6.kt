package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime

// Blocking helper extension functions for GlanceDataStore; each call runs
// through safeRunBlocking, which applies the effective timeout.

fun GlanceDataStore.safeRemoveGlanceCategoryMapping(
    vararg glanceId: String,
) {
    // The spread operator passes the ids on as separate varargs; calling with none passes an empty
    // array.
    safeRunBlocking { removeGlanceCategoryMapping(*glanceId) }
}

fun GlanceDataStore.safeRemoveGlanceByIds(
    vararg glanceId: String,
) {
    safeRunBlocking { removeGlanceByIds(*glanceId) }
}

fun GlanceDataStore.safeIsLiveContentPresentForLockscreen(
    categoryIds: List<String>,
    relativeNow: RelativeTime,
): Boolean {
    // If the blocking call falls back to its default, callers get false, which looks the same as
    // no live content.
    return safeRunBlockingWithDefault(false) {
        checkLiveContentPresentForLockscreen(categoryIds, relativeNow)
    }
}

fun GlanceDataStore.safeMayBeCheckValidityIfGamPgGlance(
    glanceContent: GlanceContent,
    gamRequestTimeoutValue: Long?,
): Boolean {
    return safeRunBlockingWithDefault(false) {
        mayBeCheckValidityIfGamPgGlance(glanceContent, gamRequestTimeoutValue)
    }
}
