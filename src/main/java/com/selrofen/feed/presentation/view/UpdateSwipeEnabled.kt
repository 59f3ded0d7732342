/*
 * Enables swipe-to-refresh only when the feed view model allows it and the widget has focus.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selrofen.feed.presentation.viewmodels.FeedViewModel

suspend fun updateSwipeEnabled(
    swipeEnabled: MutableState<Boolean>,
    isWidgetFocused: State<Boolean>,
    feedViewModel: FeedViewModel
) {
    // Evaluated first, so canSwipeRefresh runs even when unfocused.
    val canRefresh = feedViewModel.canSwipeRefresh()
    swipeEnabled.value = canRefresh && isWidgetFocused.value
}
