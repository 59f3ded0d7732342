/*
 * Holds the video feed's screen state. loadVideos fetches the first page and publishes Loading,
 * Success or Error through uiState, and videoFeedList collects the items of every loaded page for
 * the pager. onPageChanged fetches each following page with the pagination key from the last
 * successful response and appends it to the same list. productId, nextKey, loadingNext and nextJob
 * are shared by both calls, so loadVideos first cancels any next-page load and resets its flag.
 */
package com.shop.video.feed.impl

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.VideoFeedDto
import com.shop.common.api.data.VideoFeedItem
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.common.ui.widget.common.UiState
import com.shop.video.feed.impl.dataSource.VideoFeedRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The vertical video feed: [loadVideos] opens it at a product (loader, error or the first page);
 * settling on a page near the end of the loaded ones ([onPageChanged]) loads the next page.
 * [isMuted] is the feed's one mute switch.
 */
class FullVideoFeedViewModel(
    private val dataSource: VideoFeedRemoteDataSource,
    private val prefs: SharedPrefStore,
) : ViewModel() {
    private val _uiState = MutableStateFlow<UiState<VideoFeedDto>>(UiState.Loading)
    val uiState: StateFlow<UiState<VideoFeedDto>> = _uiState
    val videoFeedList = mutableStateListOf<VideoFeedItem>()
    val isMuted = mutableStateOf(true)
    private var productId: String? = null
    private var nextKey: Long? = null
    private var loadingNext = false
    private var nextJob: Job? = null

    fun loadVideos(productId: String?) {
        nextJob?.cancel()
        // A cancelled next-page job never reaches its own reset of this flag, so it is cleared
        // here to let the new feed page again.
        loadingNext = false
        this.productId = productId
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            // The first page is requested with no pagination key, and the guest user id is read
            // from preferences on each call.
            when (val result = dataSource.fetchVideoFeedData(productId, null, PAGE_SIZE, prefs.getString("user_id", null))) {
                is ApiResult.Success -> {
                    videoFeedList.clear()
                    videoFeedList.addAll(result.data.items)
                    nextKey = result.data.nextPaginationKey
                    _uiState.value = UiState.Success(result.data)
                }
                is ApiResult.Error -> _uiState.value = UiState.Error(result.error)
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun onPageChanged(page: Int) {
        val key = nextKey ?: return
        // A fetch starts when the settled page is one of the last two: with 5 items, pages 3 and 4
        // trigger it and page 2 does not. loadingNext stops a second settle from starting a
        // duplicate request.
        if (loadingNext || page < videoFeedList.size - 2) return
        loadingNext = true
        nextJob = viewModelScope.launch {
            val result = dataSource.fetchVideoFeedData(productId, key, PAGE_SIZE, prefs.getString("user_id", null))
            if (result is ApiResult.Success) {
                videoFeedList.addAll(result.data.items)
                nextKey = result.data.nextPaginationKey
            }
            // The flag is also cleared after an error, which leaves the list and key unchanged so
            // that the next page change retries with the same key.
            loadingNext = false
        }
    }

    private companion object {
        const val PAGE_SIZE = 5
    }
}
