package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.models.interaction.LikeInteractionData

class FsLikeClickInvoker(private val onLikeClick: () -> LikeInteractionData?) {
  suspend operator fun invoke() {
    // The returned like is discarded; only the click's side effects matter.
    onLikeClick()
  }
}
