package com.shop.home.impl.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.HomeFeedData
import com.shop.common.ui.widget.common.UiState
import com.shop.home.api.abstraction.FetchHomeSectionsUseCase
import com.shop.home.api.abstraction.GetHomeBannersUseCase
import com.shop.home.api.abstraction.GetHomeFeedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The home page's state: the feed's first page, loading until the backend answers, then its products or the error. */
class HomeViewModel(
    private val getHomeFeedUseCase: GetHomeFeedUseCase,
    private val getHomeBannersUseCase: GetHomeBannersUseCase,
    private val fetchHomeSectionsUseCase: FetchHomeSectionsUseCase,
) : ViewModel() {

    private val _homeState = MutableStateFlow<UiState<HomeFeedData>>(UiState.Loading)
    val homeState: StateFlow<UiState<HomeFeedData>> = _homeState

    /** Loads the feed's first page for [gender] (the stored one when null); a retry calls it again. */
    fun loadHomeFeed(gender: String?) {
        viewModelScope.launch {
            getHomeFeedUseCase(null, gender).collect { result ->
                _homeState.value = when (result) {
                    is ApiResult.Loading -> UiState.Loading
                    is ApiResult.Success -> UiState.Success(result.data)
                    is ApiResult.Error -> UiState.Error(result.error)
                }
            }
        }
    }
}
