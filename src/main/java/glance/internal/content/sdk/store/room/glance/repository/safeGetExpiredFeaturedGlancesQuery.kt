/*
 * Forwards the quota to the store's expired featured glances query unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

suspend fun safeGetExpiredFeaturedGlancesQuery(
    store: GlanceDataStore,
    featureBankQuota: Int
): List<String> {
    return store.getExpiredFeaturedGlances(featureBankQuota)
}
