package com.shop.home.impl.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.ActivityBoardState
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CardMedia
import com.shop.common.api.data.DrawerData
import com.shop.common.api.data.HomeFeedData
import com.shop.common.ui.widget.common.UiState
import com.shop.home.api.abstraction.FetchHomeSectionsUseCase
import com.shop.home.api.abstraction.GetHomeBannersUseCase
import com.shop.home.api.abstraction.GetHomeFeedUseCase
import com.shop.home.api.abstraction.HomeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The onboarding and home pages' state; the home page's: the feed's first page, loading until the backend answers, then its products or the error. */
class HomeViewModel(
    private val getHomeFeedUseCase: GetHomeFeedUseCase,
    private val getHomeBannersUseCase: GetHomeBannersUseCase,
    private val fetchHomeSectionsUseCase: FetchHomeSectionsUseCase,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UiState<CardMedia>>(UiState.Loading)
    /** The onboarding page's state: its media once `/shoptab/onboarding` answers. */
    val uiState: StateFlow<UiState<CardMedia>> = _uiState

    /** Loads the onboarding page; a retry calls it again. */
    fun init() {
        getHomeBannersUseCase().collectInto(_uiState) { it.data }
    }

    /** A gender card: the choice is kept, sent as the user's persona, and the home opens. */
    fun selectGender(gender: String, actions: ProductActions, fromDrawer: Boolean) {
        updatePreference(gender, actions, fromDrawer)
        viewModelScope.launch { homeRepository.updateUserPersona(gender).collect {} }
    }

    /** Keeps the chosen gender (none when skipped) and leaves onboarding for the home; from the drawer it stays. */
    fun updatePreference(gender: String?, actions: ProductActions, fromDrawer: Boolean) {
        homeRepository.saveGender(gender)
        if (!fromDrawer) {
            actions.navController.navigate(ActivityBoardState.Home.route) {
                popUpTo(ActivityBoardState.Onboarding.route) { inclusive = true }
            }
        }
    }

    private val _homeState = MutableStateFlow<UiState<HomeFeedData>>(UiState.Loading)
    val homeState: StateFlow<UiState<HomeFeedData>> = _homeState

    private var homeFeedJob: Job? = null

    /** Loads the feed's first page for [gender] (the stored one when null); a retry calls it again. */
    fun loadHomeFeed(gender: String?) {
        homeFeedJob?.cancel()
        homeFeedJob = getHomeFeedUseCase(null, gender).collectInto(_homeState) { it }
    }

    private val _drawerState = MutableStateFlow<UiState<DrawerData>>(UiState.Loading)
    /** The navigation drawer's state: its content once `/shoptab/navigationDrawer` answers. */
    val drawerState: StateFlow<UiState<DrawerData>> = _drawerState

    /** Loads the navigation drawer; its error screen's retry calls it again. */
    fun loadDrawer() {
        fetchHomeSectionsUseCase().collectInto(_drawerState) { it }
    }

    /** Shows this use case's answers in [state]: loading, then the data that [content] takes from the answer, or the error. */
    private fun <R, T> Flow<ApiResult<R>>.collectInto(state: MutableStateFlow<UiState<T>>, content: (R) -> T?): Job =
        viewModelScope.launch {
            collect { result ->
                state.value = when (result) {
                    is ApiResult.Loading -> UiState.Loading
                    is ApiResult.Success -> UiState.Success(content(result.data))
                    is ApiResult.Error -> UiState.Error(result.error)
                }
            }
        }
}
