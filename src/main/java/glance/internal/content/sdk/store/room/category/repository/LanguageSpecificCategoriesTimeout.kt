package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory
import kotlinx.coroutines.withTimeout

/**
 * Encapsulates Category to get language specific category info with a timeout.
 *
 * @property effectiveTimeout Maximum time allowed before timeout.
 */
internal class LanguageSpecificCategoriesTimeout(
    private val effectiveTimeout: Long,
    private val dao: GlanceCategoryDao,
    private val languageId: String
) {

    /**
     * A non-positive timeout throws at once. Expiry throws TimeoutCancellationException, so this
     * call never returns null.
     */
    suspend operator fun invoke(): List<GlanceCategory>? = withTimeout(effectiveTimeout) {
        LanguageSpecificCategories(dao, languageId)()

    }

}
