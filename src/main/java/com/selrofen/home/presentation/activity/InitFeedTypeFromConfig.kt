/*
 * Has the view model load the feed type from configuration.
 */
package com.selrofen.home.presentation.activity

private suspend fun GlHomeActivity.initFeedTypeFromConfig() {
    viewModel.loadFeedTypeFromConfig()
}
