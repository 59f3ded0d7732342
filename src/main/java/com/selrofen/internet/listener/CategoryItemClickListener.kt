package com.selrofen.internet.listener

import com.selrofen.internet.ui.LanguagesCategoriesActivity
import glance.sdk.GlanceSdkRegistry
import sdk.ui.model.ListItem

/** A tapped category is followed, or unfollowed when it was, in the SDK's category store. */
class CategoryItemClickListener(private val activity: LanguagesCategoriesActivity) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        item.selected = !item.selected
        GlanceSdkRegistry.contentSdk.run { if (item.selected) subscribeCategory(item.id) else unsubscribeCategory(item.id) }
    }
}
