/*
 * Rebuilds the model's page configuration from its source and options each time it is invoked.
 */
package com.dorririx.lib_explore_live_api.data

internal class PageItemsFactory(val model: ExploreLivePageModel) : () -> List<ExploreLivePageItem> {

    override fun invoke(): List<ExploreLivePageItem> {
        return ExploreLivePageModel.buildPageConfig(model, model.source, model.options)
    }
}
