/*
 * Passes the loaded topic list to the activity's adapter differ; if the adapter or its differ is
 * still null, the result is dropped.
 */
package com.selrofen.app.ui.deactivation

import glance.ui.sdk.model.TopicItem
import glance.ui.sdk.utils.ResultCallback

internal class CategoriesResultListener(
    private val activity: EditCategoryActivity
) : ResultCallback<List<TopicItem>> {

    override fun onResult(items: List<TopicItem>) {
        activity.adapter?.differ?.submitList(items)
    }
}
