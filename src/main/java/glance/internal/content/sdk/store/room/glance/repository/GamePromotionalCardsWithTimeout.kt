/*
 * Wraps gamePromotionalCards in a millisecond time limit; going past it throws
 * TimeoutCancellationException, so a slow query ends in an exception, not an empty list.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeout

internal suspend fun gamePromotionalCardsWithTimeout(
    effectiveTimeout: Long,
    dataStore: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
    networkType: Int,
): List<GlanceContent> {
    return withTimeout(effectiveTimeout) {
        gamePromotionalCards(dataStore, categoryIds, languageIds, networkType)
    }
}
