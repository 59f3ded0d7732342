/*
 * Supplies a page's item list on demand by building its page configuration from the model's source
 * and options.
 */
package com.dorririx.lib_explore_live_api.data

internal class PageConfigFactory(val model: ExploreLivePageModel) : () -> List<ExploreLivePageItem> {

    override fun invoke(): List<ExploreLivePageItem> {
        return ExploreLivePageModel.buildPageConfig(model, model.source, model.options)
    }
}
