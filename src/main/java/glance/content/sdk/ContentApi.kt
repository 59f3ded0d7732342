package glance.content.sdk

import glance.content.sdk.model.GlanceCategory

/** The content SDK's API as the highlights container and the feed's listener are handed it: the categories and their subscription. */
interface ContentApi {
    fun categories(): List<GlanceCategory>?
    fun subscribeCategory(categoryId: String)
    fun unsubscribeCategory(categoryId: String)
}
