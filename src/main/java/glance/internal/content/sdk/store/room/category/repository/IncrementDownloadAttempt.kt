package glance.internal.content.sdk.store.room.category.repository

/**
 * Encapsulates incrementing download attempt count for a category.
 *
 */
internal class IncrementDownloadAttempt(private val dao: GlanceCategoryDao, private val categoryId: String) {

    suspend operator fun invoke() {
        // Each invocation issues one increment; nothing here limits or deduplicates repeated
        // calls.
        dao.incrementDownloadAttemptCount(categoryId)
    }
}
