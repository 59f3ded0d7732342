package glance.ui.sdk.model

import android.content.Context
import glance.internal.content.sdk.store.GlanceRoomDB
import kotlinx.coroutines.runBlocking

/**
 * The SDK's categories as the category screen lists them, read from the content store on each access; a category's
 * follow is written to the store's category table (so a fresh read shows it).
 */
class CategoryListModel(private val context: Context) {
    val categories: List<Category>
        get() = GlanceCategories(context).getSortedCategories().map {
            Category(it.topicId, it.displayName ?: it.topicId, it.isSubscribed, it.isSubscriptionModifiable)
        }

    inner class Category(val id: String, val displayName: String, val isSubscribed: Boolean, val isSubscribable: Boolean) {
        fun setSubscribed(subscribed: Boolean) {
            runBlocking { GlanceRoomDB.getInstance(context).categoryDao().updateCategorySubscription(id, subscribed) }
        }
    }
}
