/*
 * Loads bottom tabs, then launches tab setup, background observation and, when enabled, scroll
 * observation as separate coroutines.
 */
package com.selrofen.home.presentation.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun GlHomeActivity.initBottomTabSetup() {
    // This finishes before any coroutine below is launched.
    viewModel.loadBottomTabs()
    lifecycleScope.launch {
        BottomTabsSetup(this@initBottomTabSetup).execute()
    }
    lifecycleScope.launch {
        observeTabsBackgroundResourceFlow()
    }
    if (viewModel.isScrollObservationEnabled()) {
        lifecycleScope.launch {
            observeScrollState()
        }
    }
}
