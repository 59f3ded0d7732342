/*
 * Suspending helpers that feed lifecycle, focus and nudge flows into Compose MutableState holders,
 * each passing every value to its own FlowCollector. The lifecycle and visibility collectors write
 * the state that the nudge collectors read, so nudges only reach nudgeResult while that shared
 * lifecycle is Resumed or the visibility flag is true.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.state.AdState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal suspend fun collectLifecycleNudgeResult(
    lifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
    currentLifecycle: MutableState<WidgetViewLifecycleEvent>,
    nudgeResult: MutableState<NudgeResult>
) {
    // When the flow is null, collection is skipped and the function returns at once; otherwise it
    // suspends until the flow completes or the calling coroutine is cancelled.
    lifecycleFlow?.collect(LifecycleCollector(currentLifecycle, nudgeResult))
}

internal suspend fun collectHomeNudgeResult(
    homeViewModel: HomeViewModel,
    currentLifecycle: MutableState<WidgetViewLifecycleEvent>,
    nudgeResult: MutableState<NudgeResult>
) {
    homeViewModel.observeNudgeResults()
        .collect(NudgeResultCollector(currentLifecycle, nudgeResult))
}

internal suspend fun collectFragmentVisibility(
    fragmentLifecycle: StateFlow<AdState>?,
    isFragmentVisible: MutableState<Boolean>,
    homeViewModel: HomeViewModel
) {
    fragmentLifecycle?.collect(FragmentVisibilityCollector(isFragmentVisible, homeViewModel))
}

internal suspend fun collectFragmentNudgeResult(
    homeViewModel: HomeViewModel,
    isFragmentVisible: MutableState<Boolean>,
    nudgeResult: MutableState<NudgeResult>
) {
    homeViewModel.observeNudgeResults()
        .collect(FragmentNudgeCollector(isFragmentVisible, nudgeResult))
}
