package com.dorririx.platform.gifting.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorririx.platform.gifting.presentation.model.LiveGiftsUiState

/** The gift sheet's list: the pages loaded so far ([liveGifts]), the URL of the next page and of the last one asked for. */
class LiveGiftsViewModel : ViewModel() {
    val liveGifts = MutableLiveData<LiveGiftsUiState>()

    /** The next page to load (the live backend's gift list first); null once the last page came. */
    var nextUrl: String? = GIFTS_PATH
    var lastUrl: String? = null

    companion object {
        const val GIFTS_PATH = "live/gift/v1/list"
    }
}
