/*
 * Bounds the data store's first-sponsored priority lookup with a coroutine time limit, forwarding
 * every argument, including the slumber-check flag, in the same order.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

/**
 * A zero or negative effectiveTimeout makes withTimeout throw TimeoutCancellationException at
 * once, before the lookup starts.
 */
internal suspend fun GlanceDataStore.safeGetFirstSponsoredPriority(
    effectiveTimeout: Long,
    languageIds: List<String>,
    renderProperty: Int,
    glancePreferences: StoreFilter,
    gamPgTimeout: Long?,
    addSkipSlumberCheckInQuery: Boolean,
): GlanceEntity? = withTimeout(effectiveTimeout) {
    getFirstSponsoredPriority(
        languageIds,
        renderProperty,
        glancePreferences,
        gamPgTimeout,
        addSkipSlumberCheckInQuery,
    )
}
