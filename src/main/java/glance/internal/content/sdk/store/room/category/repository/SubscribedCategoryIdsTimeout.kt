package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

/**
 * Encapsulates Category to fetch subscribed category ids with a timeout.
 *
 * @property effectiveTimeout Maximum time allowed before timeout.
 */
internal class SubscribedCategoryIdsTimeout(
    private val effectiveTimeout: Long,
    private val dao: GlanceCategoryDao
) {

    /**
     * Timeout is in milliseconds. Expiry cancels the wrapped read and throws
     * TimeoutCancellationException instead of returning null.
     */
    suspend operator fun invoke(): List<String>? = withTimeout(effectiveTimeout) {
        SubscribedCategoryIds(dao)()
    }

}
