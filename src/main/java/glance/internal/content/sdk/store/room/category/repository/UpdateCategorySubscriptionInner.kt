/*
 * Forwards a subscribe or unsubscribe request to the DAO and returns its Boolean result as is.
 */
package glance.internal.content.sdk.store.room.category.repository

suspend fun updateCategorySubscriptionInner(
        dao: GlanceCategoryDao,
        categoryId: String,
        subscribe: Boolean
    ): Boolean = dao.updateCategorySubscription(categoryId, subscribe)
