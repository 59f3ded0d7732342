/*
 * Reacts to feed events for one item: an item-index event for this index, on a like-enabled item
 * that is currently liked, toggles its liked state and updates its count.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.presentation.events.FeedEvent

class FsLikeStateObserver(
  private val likeViewData: LikeViewData?,
  private val isLiked: MutableState<Boolean>,
  private val index: Int,
  private val likeCount: MutableState<Long>
) {
  suspend operator fun invoke(event: FeedEvent) {
    when (event) {
      is FeedEvent.ItemIndexEvent -> {
        // A null likeViewData is treated as likes disabled.
        if (likeViewData?.likeEnabled == true) {
          if (isLiked.value) {
            // Only the item at this index toggles its liked state
            if (event.index == index) {
              // Because of the check above, this always sets isLiked to false, and the count is
              // then updated from that value.
              isLiked.value = !isLiked.value
              LikeCountUpdater.updateLikeCount(likeCount, isLiked)
            }
          }
        }
      }
      else -> {}
    }
  }
}
