package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

// Runs the update from blocking code, bounded by safeRunBlocking's default timeout.
fun GlanceDataStore.safeUpdateLastRenderedAtGameSplash(
    glanceId: String,
    renderedAt: Long
) = safeRunBlocking {
    // Forwards glanceId and renderedAt unchanged; this wrapper does no checks on either.
    updateLastRenderedAtGameSplash(renderedAt, glanceId)
}
