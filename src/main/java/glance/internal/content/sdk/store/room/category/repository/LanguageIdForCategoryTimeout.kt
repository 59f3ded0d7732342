package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

/**
 * Encapsulates language id for category to fetch language id from DB with a timeout.
 *
 * @property effectiveTimeout Maximum time allowed before timeout.
 */
internal class LanguageIdForCategoryTimeout(
    private val effectiveTimeout: Long,
    private val dao: GlanceCategoryDao,
    private val categoryId: String,
) {

    /**
     * Timeout is in milliseconds. Expiry throws TimeoutCancellationException, so a null result
     * comes only from the lookup itself.
     */
    suspend operator fun invoke(): String? = withTimeout(effectiveTimeout) {
        languageIdForCategory(dao, categoryId)
    }

}
