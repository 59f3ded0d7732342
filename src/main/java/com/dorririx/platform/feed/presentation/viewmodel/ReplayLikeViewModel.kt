package com.dorririx.platform.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.live.replay.workerManager.ReplayLikeWorkManager
import kotlinx.coroutines.launch

/** A replay's likes on the live page: each is kept, and sent when the page asks for a flush. */
class ReplayLikeViewModel : ViewModel() {
    fun likeReplay(streamId: String?) {
        streamId?.let { ReplayLikeWorkManager.addLike(AppContextHolder.context, it) }
    }

    fun flushLikes() {
        viewModelScope.launch { ReplayLikeWorkManager.flush(AppContextHolder.context) }
    }
}
