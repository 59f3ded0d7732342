/*
 * Fetches the store's rogue glance list, throwing TimeoutCancellationException if it takes longer
 * than effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.rogueGlancesWithTimeout(
    effectiveTimeout: Long,
): List<String> = withTimeout(effectiveTimeout) { getRogueGlances() }
