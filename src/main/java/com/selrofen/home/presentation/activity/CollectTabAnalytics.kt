/*
 * Suspends collecting the view model's analytics events, handing each one to a TabCollector.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.home.presentation.tabs.TabsManager

internal suspend fun GlHomeActivity.collectTabAnalytics(tabsManager: TabsManager) {
    viewModel.analyticsEvents().collect(TabCollector(this, tabsManager))
}
