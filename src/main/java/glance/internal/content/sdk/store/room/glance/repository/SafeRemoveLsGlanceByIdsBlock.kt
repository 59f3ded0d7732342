/*
 * Passes the id list straight to removeLsGlanceByIds, with no time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeRemoveLsGlanceByIdsBlock(
    repo: GlanceDataStore,
    removeList: List<String>
) {
    repo.removeLsGlanceByIds(removeList)
}
