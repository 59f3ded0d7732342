package glance.internal.content.sdk.store.room.glance.repository

// Runs the update from blocking code, bounded by safeRunBlocking's default timeout.
fun GlanceDataStore.safeUpdateLastRenderedAtGameSplash(
    glanceId: String,
    renderedAt: Long
) = safeRunBlocking {
    // Forwards glanceId and renderedAt unchanged; this wrapper does no checks on either.
    updateLastRenderedAtGameSplash(glanceId, renderedAt)
}
