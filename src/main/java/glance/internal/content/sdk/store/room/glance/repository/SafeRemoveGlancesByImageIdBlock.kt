/*
 * Deletes every glance tied to one image id, with no time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeRemoveGlancesByImageIdBlock(
    repo: GlanceDataStore,
    imageId: String
) {
    repo.removeGlancesByImageId(imageId)
}
