/*
 * Loads the languages whose ids are in the given list, passing the isActive flag to the DAO query,
 * and returns them as GlanceLanguage models.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.sdk.commons.Logger

internal class GetLanguagesByIdsOperation(
    private val ids: List<String>,
    private val repository: PersistentLanguageRepository,
    private val isActive: Boolean,
) {
    suspend operator fun invoke(): List<GlanceLanguage> {
        return try {
            Logger.d("getLanguagesByIds for ids $ids")
            // mapNotNull drops rows that convert to null. On any exception the whole result
            // becomes an empty list.
            repository.languageDao.getByIds(ids, isActive).mapNotNull { it.toGlanceLanguage() }
        } catch (e: Exception) {
            Logger.e(e, "Unable to getLanguagesByIds %s", ids)
            emptyList()
        }
    }
}
