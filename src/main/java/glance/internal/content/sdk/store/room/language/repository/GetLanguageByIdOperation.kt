/*
 * Looks up one language by id and converts it to the public GlanceLanguage model.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.sdk.commons.Logger

internal class GetLanguageByIdOperation(
    private val id: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): GlanceLanguage? {
        // This stays null when the row is missing, when conversion gives null, or when the query
        // throws. All three look the same to the caller.
        var language: GlanceLanguage? = null
        try {
            Logger.d("getLanguageById for id $id")
            repository.languageDao.getByLanguageId(id)?.let {
                language = it.toGlanceLanguage()
            }
        } catch (e: Exception) {
            Logger.e(e, "Unable to getLanguageEntityById %s", id)
        }
        return language
    }
}
