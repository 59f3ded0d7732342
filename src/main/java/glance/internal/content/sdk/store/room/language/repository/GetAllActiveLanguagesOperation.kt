/*
 * Returns active language rows as GlanceLanguage models, or an empty list when the query throws.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.sdk.commons.Logger

internal class GetAllActiveLanguagesOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): List<GlanceLanguage> {
        return try {
            Logger.d("getAllActiveLanguages")
            // mapNotNull drops rows whose conversion gives null, so fewer models than rows can
            // come back.
            repository.languageDao.getAllActive().mapNotNull { it.toGlanceLanguage() }
        } catch (e: Exception) {
            Logger.e(e, "Unable to getAllActiveLanguages")
            emptyList()
        }
    }
}
