/*
 * Suspends collecting the tab use case's visibility flow and passes each flag to
 * VisibilityCollector.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.base.ui.viewModels.TabViewModel

internal suspend fun GlHomeActivity.observeTabsVisibility() {
    val tabViewModel: TabViewModel = navigationViewModel.value
    tabViewModel.tabsUseCase.visibilityFlow().collect(VisibilityCollector(this))
}
