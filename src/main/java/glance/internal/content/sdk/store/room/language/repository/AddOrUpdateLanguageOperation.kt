/*
 * Writes one language row: it updates the stored row when one with the same languageId is found,
 * and inserts otherwise. Any exception is logged and dropped, so a caller cannot tell a failed
 * write from one that succeeded.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class AddOrUpdateLanguageOperation(
    private val repository: PersistentLanguageRepository,
    private val glanceLanguageEntity: GlanceLanguageEntity,
) {
    suspend operator fun invoke() {
        try {
            Logger.d(
                repository.tag,
                "addOrUpdateLanguage for glanceLanguageEntity ${glanceLanguageEntity.languageId}"
            )
            val existing = repository.findEntityByLanguageId(glanceLanguageEntity.languageId)
            if (existing != null) {
                // Only the update path stamps lastUpdated, and it sets it on the passed-in entity
                // itself.
                glanceLanguageEntity.lastUpdated = System.currentTimeMillis()
                repository.languageDao.update(glanceLanguageEntity)
            } else {
                repository.languageDao.insert(glanceLanguageEntity)
            }
        } catch (e: Exception) {
            Logger.e(e, "Exception in addOrUpdateLanguage (%s)", glanceLanguageEntity)
        }
    }
}
