/*
 * Fetches previous glances by passing every filter argument unchanged to previousGlancesFromStore,
 * with the whole call bounded by a coroutine timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeout

/**
 * effectiveTimeout is in milliseconds; if the fetch runs longer, or the value is zero or negative,
 * withTimeout throws TimeoutCancellationException instead of returning a list.
 */
internal suspend fun safeGetPreviousGlancesBlock(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    number: Int,
    useFallback: Boolean,
    glanceTypes: List<String>?,
    excludedGlanceIds: List<String>?,
    networkType: Int,
): List<GlanceContent> = withTimeout(effectiveTimeout) {
    previousGlancesFromStore(
        store = store,
        number = number,
        useFallback = useFallback,
        glanceTypes = glanceTypes,
        excludedGlanceIds = excludedGlanceIds,
        networkType = networkType,
    )
}
