/*
 * Loads the next ad data from the view model and stores it back there.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.prefetchAd() {
    val homeViewModel = viewModel
    val nextAdData = viewModel.loadAdData()
    homeViewModel.updateAdData(nextAdData)
}
