/*
 * Returns every stored language row as raw entities, with no filter or conversion.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class GetAllEntriesOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): List<GlanceLanguageEntity> {
        return try {
            Logger.d("getAllEntries in language")
            repository.languageDao.getAll()
        } catch (e: Exception) {
            Logger.e(e, "Unable to getAllEntries")
            // An empty list here means either no rows or a failed query; only the log tells them
            // apart.
            emptyList()
        }
    }
}
