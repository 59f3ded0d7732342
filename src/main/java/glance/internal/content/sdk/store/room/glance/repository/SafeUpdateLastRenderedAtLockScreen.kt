package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

// Runs the update from blocking code, bounded by safeRunBlocking's default timeout.
fun GlanceDataStore.safeUpdateLastRenderedAtLockScreen(
    glanceId: String,
    renderedAt: Long
) = safeRunBlocking {
    // Lock screen timestamp; glanceId and renderedAt are forwarded exactly as received.
    updateLastRenderedAtLockScreen(renderedAt, glanceId)
}
