/*
 * Turns each AdState emission into the fragment-visible flag that gates nudge delivery.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.state.AdState
import com.selrofen.home.presentation.pager.PagerState
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class FragmentVisibilityCollector(
    private val isFragmentVisible: MutableState<Boolean>,
    private val homeViewModel: HomeViewModel
) : FlowCollector<AdState> {
    override suspend fun emit(value: AdState) {
        // Any state other than FocusChanged yields false, and losing focus still counts as visible
        // when the pager is not on Home.
        val hasFocus = value is AdState.FocusChanged && (value.hasFocus ||
                homeViewModel.pagerState() != PagerState.Home)
        isFragmentVisible.value = hasFocus
    }
}
