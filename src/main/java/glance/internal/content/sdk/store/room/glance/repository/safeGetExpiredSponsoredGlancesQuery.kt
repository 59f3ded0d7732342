/*
 * Asks the store for expired sponsored glances and takes no retention parameter.
 */
package glance.internal.content.sdk.store.room.glance.repository

suspend fun safeGetExpiredSponsoredGlancesQuery(
    store: GlanceDataStore
): List<String> {
    return store.getExpiredSponsoredGlances()
}
