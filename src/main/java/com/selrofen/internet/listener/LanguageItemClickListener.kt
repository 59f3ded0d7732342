package com.selrofen.internet.listener

import com.selrofen.internet.ui.LanguagesCategoriesActivity
import sdk.ui.model.ListItem

/** After a language is toggled, the screen's categories are read again from the SDK. */
class LanguageItemClickListener(private val activity: LanguagesCategoriesActivity) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        activity.categoriesPresenter.load()
        activity.categoriesAdapter.notifyDataSetChanged()
    }
}
