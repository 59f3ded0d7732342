/*
 * Returns the store's rogue glance IDs directly; unlike the other blocks here, no timeout bounds
 * this call.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeGetRogueGlancesBlock(store: GlanceDataStore): List<String> {
    return store.getRogueGlances()
}
