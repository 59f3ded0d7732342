/*
 * Reacts to a tab change by toggling the map view and storing the index. When read mode is on, it
 * also sends a read_mode engagement that names the tab.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.addEngagementParam
import com.dorririx.composableRepository.triggerEngagement

/**
 * Handles tab selection and read mode tracking.
 */
internal class TabSelectionHandler(
    private val setMapView: (Boolean) -> Unit,
    private val currentTabIndex: MutableState<Int>,
    private val fragment: VibeFragment,
    private val scope: EngagementScope
) : (Int) -> Unit {

    override fun invoke(tabIndex: Int) {
        // Only tab 0 shows the map; any other index turns it off.
        setMapView(tabIndex == 0)
        currentTabIndex.value = tabIndex
        // Read mode engagement tracking
        fragment.analyticsLogger.viewModel.flags().let { flags ->
            if (flags.isReadModeEnabled()) {
                addEngagementParam(
                    scope,
                    "read_mode",
                    when (tabIndex) {
                        // Index 0 maps to all_sticky and 1 to recent; every other value, negatives
                        // included, maps to popular, so index 2 sends popular.
                        0 -> "all_sticky"
                        1 -> "recent"
                        else -> "popular"
                    }
                )
                triggerEngagement(scope)
            }
        }
    }
}
