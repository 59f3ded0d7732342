package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

// Runs the update from blocking code, bounded by safeRunBlocking's default timeout.
fun GlanceDataStore.safeUpdateLastRenderedAtHighlights(
    glanceId: String,
    renderedAt: Long
) = safeRunBlocking {
    // Highlights timestamp; arguments pass straight through with no validation in this wrapper.
    updateLastRenderedAtHighlights(renderedAt, glanceId)
}
