package com.selrofen.base.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.base.ui.analytics.TabsAnalytics
import com.selrofen.base.ui.pager.TabsDisplayUseCase
import glance.render.sdk.config.AppPreferences
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import kotlinx.coroutines.launch

class TabViewModel(
    private val preferences: AppPreferences,
    private val connectivityMonitor: ConnectivityMonitor,
    val tabsUseCase: TabsDisplayUseCase,
    private val analyticsTracker: TabsAnalytics
) : ViewModel() {

    /**
     * The tab the pager shows now (its id, the content it shows, its impression, where it was entered from and when):
     * what a tab's page reports its visit and beacons with.
     */
    class CurrentTab(
        var tabId: String? = null,
        var contentId: String? = null,
        var impressionId: String? = null,
        var source: String? = null,
        var visitTime: Long = System.currentTimeMillis(),
    )

    var currentTab = CurrentTab()

    /**
     * Returns at once; the update runs in viewModelScope and is cancelled if the ViewModel is
     * cleared before it completes.
     */
    fun updateTabsBackgroundResource(resource: Int) {
        viewModelScope.launch {
            tabsUseCase.updateTabsBackgroundResource(resource)
        }
    }
    /**
     * Same as the background update: fire-and-forget, dropped once the ViewModel is cleared.
     */
    fun updateTabsVisibility(isVisible: Boolean) {
        viewModelScope.launch {
            tabsUseCase.updateTabsVisibility(isVisible)
        }
    }

}
