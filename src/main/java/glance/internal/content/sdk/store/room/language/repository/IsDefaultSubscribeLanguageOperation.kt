/*
 * Builds a GlanceLanguage from the row that getDefaultLanguageById returns for the id, or returns
 * null.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.sdk.commons.Logger

internal class IsDefaultSubscribeLanguageOperation(
    private val id: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): GlanceLanguage? {
        var language: GlanceLanguage? = null
        try {
            Logger.d("isDefaultSubscribeLanguage for id $id")
            repository.languageDao.getDefaultLanguageById(id)?.let {
                // The third argument is true only when defaultSubscribed is exactly true, so a
                // null maps to false. A missing row or an exception leaves the result null.
                language = GlanceLanguage(it.languageId, it.name, it.defaultSubscribed == true)
            }
        } catch (e: Exception) {
            Logger.e(e, "Got exception inside isDefaultSubscribeLanguage %s", id)
        }
        return language
    }
}
