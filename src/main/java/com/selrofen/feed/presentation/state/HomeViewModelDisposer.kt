package com.selrofen.feed.presentation.state

import com.selrofen.home.presentation.viewmodel.HomeViewModel

/**
 * Disposable that cleans up HomeViewModel when the feed scroll manager exits composition.
 */
internal class HomeViewModelDisposer(
    private val homeViewModel: HomeViewModel
) : androidx.compose.runtime.DisposableEffectResult {
    /**
     * HomeViewModel is activity-scoped and outlives this composition, so monitoring is stopped
     * here.
     */
    override fun dispose() {
        homeViewModel.stopAutoScrollMonitoring()
    }
}
