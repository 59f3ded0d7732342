/*
 * Suspends collecting the tab use case's height flow and passes each animation state to
 * HeightCollector.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.base.ui.viewModels.TabViewModel

internal suspend fun GlHomeActivity.observeTabsHeightFlow() {
    val tabViewModel: TabViewModel = navigationViewModel.value
    tabViewModel.tabsUseCase.heightFlow().collect(HeightCollector(this))
}
