/*
 * Feeds each non-null like/dislike event from the feed view model to one observer bound to this
 * item's index, liked state and like count.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class FsLikeStateCollector(
  private val feedViewModel: FeedViewModel,
  private val likeViewData: LikeViewData?,
  private val index: Int,
  private val isLiked: MutableState<Boolean>,
  private val likeCount: MutableState<Long>
) {
  suspend operator fun invoke() {
    val observer =
      FsLikeStateObserver(likeViewData, isLiked, index, likeCount)
    feedViewModel.likeAndDislikeEvents().filterNotNull()
      .collectLatest { event ->
        observer(event)
      }
  }
}
