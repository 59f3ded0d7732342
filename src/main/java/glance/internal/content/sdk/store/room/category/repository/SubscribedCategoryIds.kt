package glance.internal.content.sdk.store.room.category.repository

/**
 * Encapsulates Category to fetch subscribed category ids from DB.
 *
 */
internal class SubscribedCategoryIds(private val dao: GlanceCategoryDao) {

    /**
     * Unbounded DAO read; SubscribedCategoryIdsTimeout wraps this call with a time limit.
     */
    suspend operator fun invoke(): List<String> = dao.getSubscribedCategoryIds()

}
