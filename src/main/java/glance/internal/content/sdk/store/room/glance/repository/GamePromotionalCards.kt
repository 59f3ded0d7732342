/*
 * Passes a game promotional card query, filtered by category, language and network type, to
 * GlanceDataStore and returns its list unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent

internal suspend fun gamePromotionalCards(
    dataStore: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
    networkType: Int,
): List<GlanceContent> {
    return dataStore.getGamePromotionalCards(categoryIds, languageIds, networkType)
}
