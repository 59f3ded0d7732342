package com.selrofen.base.ui.pager

import com.selrofen.base.ui.models.TabAnimationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** How the bottom tabs are shown: their height changes, visibility and background, as the tab screens set them. */
interface TabsDisplayUseCase {
    suspend fun updateTabsBackgroundResource(resource: Int)
    suspend fun updateTabsVisibility(isVisible: Boolean)
    fun heightFlow(): Flow<TabAnimationState?>
    fun visibilityFlow(): Flow<Boolean>
    fun backgroundResourceFlow(): Flow<Int>
}

/** Keeps the last value of each (none until a screen sets it) for the home screen that collects them. */
class TabsDisplayUseCaseImpl : TabsDisplayUseCase {
    private val height = MutableSharedFlow<TabAnimationState?>(replay = 1)
    private val visibility = MutableSharedFlow<Boolean>(replay = 1)
    private val background = MutableSharedFlow<Int>(replay = 1)

    override suspend fun updateTabsBackgroundResource(resource: Int) = background.emit(resource)
    override suspend fun updateTabsVisibility(isVisible: Boolean) = visibility.emit(isVisible)
    override fun heightFlow(): Flow<TabAnimationState?> = height
    override fun visibilityFlow(): Flow<Boolean> = visibility
    override fun backgroundResourceFlow(): Flow<Int> = background
}
