package com.shop.cfts.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.ApiResult
import com.shop.cfts.abstraction.CftsUseCase
import com.shop.common.api.ListState
import com.shop.common.api.data.CftCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The play-and-win page's cards, a page at a time: [fetchData] asks for the next page while there is
 * one ([nextPageCursor] is "0" after the last) and no page is loading; [isLoading] shows the loader
 * on the first page, the pagination loader after it, or the error screen.
 */
class CftsViewModel(private val cftsUseCase: CftsUseCase) : ViewModel() {
    val title = MutableStateFlow<String?>(null)
    val cfts = mutableStateListOf<CftCard>()
    val isLoading = mutableStateOf(ListState.IDLE)
    private var cursor: String? = null

    fun nextPageCursor(): String = cursor ?: ""

    fun fetchData() {
        if (cursor == "0" || isLoading.value == ListState.LOADING || isLoading.value == ListState.PAGINATING) return
        val firstPage = cfts.isEmpty()
        viewModelScope.launch {
            cftsUseCase(cursor).collect { result ->
                when (result) {
                    is ApiResult.Loading -> isLoading.value = if (firstPage) ListState.LOADING else ListState.PAGINATING
                    is ApiResult.Success -> {
                        title.value = result.data.title
                        cfts.addAll(result.data.cards)
                        cursor = result.data.nextCursor
                        isLoading.value = if (cursor == "0") ListState.PAGINATION_EXHAUST else ListState.IDLE
                    }
                    is ApiResult.Error -> isLoading.value = ListState.ERROR
                }
            }
        }
    }
}
