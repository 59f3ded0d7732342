/*
 * Sends pager events and exposes them, plus the pager's visibility and focus, now or as a flow.
 */
package com.selrofen.home.presentation.pager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PagerFocusUseCase {
    suspend fun focus(event: PagerEvent)
    fun focusFlow(): Flow<PagerEvent>
    fun pagerState(): PagerUiState
    fun pagerStateFlow(): StateFlow<PagerUiState>
}
