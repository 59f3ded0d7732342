package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

/**
 * Encapsulates incrementing download attempt count for a category with a timeout.
 *
 * @property effectiveTimeout Maximum time allowed before timeout.
 */
internal class IncrementDownloadAttemptTimeout(
    private val effectiveTimeout: Long,
    private val dao: GlanceCategoryDao,
    private val categoryId: String
) {

    suspend operator fun invoke() {
        // Expiry throws TimeoutCancellationException to the caller rather than skipping silently.
        // A non-positive timeout throws before the increment runs.
        withTimeout(effectiveTimeout) {
            IncrementDownloadAttempt(dao, categoryId)()
        }
    }
}
