/*
 * Removes stickiness for one glance id, with no time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeRemoveStickinessBlock(
    repo: GlanceDataStore,
    glanceId: String
) {
    repo.removeStickiness(glanceId)
}
