/*
 * Forwards the liked-glances retain count unchanged to the store's expired story glances query.
 */
package glance.internal.content.sdk.store.room.glance.repository

suspend fun safeGetExpiredStoryGlancesQuery(
    store: GlanceDataStore,
    likedGlancesRetainCount: Int
): List<String> {
    return store.getExpiredStoryGlances(likedGlancesRetainCount)
}
