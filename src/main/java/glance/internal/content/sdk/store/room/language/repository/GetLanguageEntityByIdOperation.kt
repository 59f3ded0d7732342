/*
 * Does the same lookup by language id as GetLanguageByIdOperation, but returns the stored entity
 * instead of the public model.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class GetLanguageEntityByIdOperation(private val id: String,
        private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): GlanceLanguageEntity? {
        return try {
            Logger.d("getLanguageEntryById for id $id")
            repository.languageDao.getByLanguageId(id)
        } catch (e: Exception) {
            Logger.e(e, "Unable to getLanguageEntityById %s", id)
            // A thrown query is logged and reported as null, just like a missing row.
            null
        }
    }
}
