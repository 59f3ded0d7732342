/*
 * Builds the topic list from the content manager's top categories. Each category becomes a
 * TopicItemModel with its language, asset URI and subscription flag, each looked up by category
 * id. Unsubscribed topics come first, then subscribed ones, and each group keeps the category
 * order.
 */
package glance.ui.sdk.model

import android.content.Context
import glance.content.sdk.model.GlanceCategory
import glance.internal.content.sdk.GlanceContentManager2
import glance.sdk.GlanceSdkRegistry
import javax.inject.Inject

class GlanceCategories @Inject constructor(context: Context) {
    fun getSortedCategories(): List<TopicItemModel> {
        // No content manager can be queried before the SDK is initialized, so the list is empty.
        if (!GlanceSdkRegistry.isInitialized()) {
            return emptyList()
        }
        val categories: List<GlanceCategory> =
            (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).topCategories
        val topics: MutableList<TopicItemModel> = ArrayList()
        val subscribed: MutableList<TopicItemModel> = ArrayList()
        val others: MutableList<TopicItemModel> = ArrayList()
        for (cat in categories) {
            val topic = TopicItemModel()
            topic.category = cat
            topic.topicId = cat.id
            topic.language =
                (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).getLanguageForCategory(
                    cat.id
                )
            topic.uri =
                (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).getAssetUri(cat.id)
            topic.isSubscribed =
                (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).isOnline(cat.id)
            if (topic.isSubscribed) subscribed.add(topic) else others.add(topic)
        }
        // Others go first, so categories A (subscribed), B and C return B, C, A.
        topics.addAll(others)
        topics.addAll(subscribed)
        return topics
    }
}
