package com.shop.collection.impl.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.ApiResult
import com.shop.collection.api.abstraction.CollectionUseCase
import com.shop.common.api.ListState
import com.shop.common.api.data.CollectionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A collection page's rows, a page at a time: [loadCollections] asks for the next page of the open
 * collection (another id starts it over, scrolled to the top); the page's [listState] shows the
 * loader, the error screen, or nothing once the last page is in.
 */
class CollectionViewModel(private val collectionUseCase: CollectionUseCase) : ViewModel() {
    val collections = mutableStateListOf<CollectionItem>()
    val listState = mutableStateOf(ListState.IDLE)
    val canPaginate = mutableStateOf(false)
    var shouldScroll = false

    private var collectionId: String? = null
    private var paginationKey: Int? = null
    private var loadJob: Job? = null

    fun loadCollections(collectionId: String) {
        if (collectionId != this.collectionId) {
            this.collectionId = collectionId
            loadJob?.cancel()
            collections.clear()
            paginationKey = null
            shouldScroll = true
        } else if (listState.value == ListState.PAGINATION_EXHAUST || loadJob?.isActive == true) {
            return
        }
        val firstPage = collections.isEmpty()
        loadJob = viewModelScope.launch {
            collectionUseCase.getCollections(collectionId, paginationKey).collect { result ->
                when (result) {
                    is ApiResult.Loading -> listState.value = if (firstPage) ListState.LOADING else ListState.PAGINATING
                    is ApiResult.Success -> {
                        collections.addAll(result.data.items)
                        paginationKey = result.data.nextPaginationKey
                        canPaginate.value = paginationKey != null
                        listState.value = if (paginationKey == null) ListState.PAGINATION_EXHAUST else ListState.IDLE
                    }
                    is ApiResult.Error -> listState.value = ListState.ERROR
                }
            }
        }
    }
}
