/*
 * Collects tab background resources through BackgroundResourceCollector and suspends while
 * collection runs.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.observeTabsBackgroundResourceFlow() {
    // When tabs are disabled, nothing is collected.
    if (gestureHelper.value.tabsEnabled.not()) return
    val tabViewModel = navigationViewModel.value
    tabViewModel.tabsUseCase.backgroundResourceFlow().collect(BackgroundResourceCollector(this))
}
