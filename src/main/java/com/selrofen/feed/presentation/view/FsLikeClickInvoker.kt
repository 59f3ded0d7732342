package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.models.interaction.InteractionData2

class FsLikeClickInvoker(private val onLikeClick: () -> InteractionData2?) {
  suspend operator fun invoke() {
    // The returned InteractionData2 is discarded; only the click's side effects matter.
    onLikeClick()
  }
}
