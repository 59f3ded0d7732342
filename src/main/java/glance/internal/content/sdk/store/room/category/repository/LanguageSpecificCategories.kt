package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory

/**
 * Encapsulates Category to get language specific category info.
 *
 */
internal class LanguageSpecificCategories(private val dao: GlanceCategoryDao, private val languageId: String) {

    /**
     * Runs without a time limit; LanguageSpecificCategoriesTimeout wraps this in a bounded form.
     */
    suspend operator fun invoke(): List<GlanceCategory> = dao.getCategoriesByLanguage(languageId)

}
