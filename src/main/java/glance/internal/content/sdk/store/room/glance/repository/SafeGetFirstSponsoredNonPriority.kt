/*
 * Runs the data store's first-sponsored non-priority lookup under a coroutine time limit, passing
 * every query argument through unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

/**
 * effectiveTimeout is in milliseconds; if the lookup overruns it, withTimeout cancels the lookup
 * and throws TimeoutCancellationException instead of returning.
 */
internal suspend fun GlanceDataStore.safeGetFirstSponsoredNonPriority(
    effectiveTimeout: Long,
    languageIds: List<String>,
    renderProperty: Int,
    glancePreferences: StoreFilter,
    gamPgTimeout: Long?,
): GlanceEntity? = withTimeout(effectiveTimeout) {
    getFirstSponsoredNonPriority(
        languageIds,
        renderProperty,
        glancePreferences,
        gamPgTimeout,
    )
}
