/*
 * Handles a like click by reporting the interaction to the event listener and then, only when the
 * item is marked liked, refreshing the feed action bar and recording the like nudge as shown.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.interaction.LikeInteractionData
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.presentation.viewmodel.HomeViewModel

class FsLikeClickHandler(
  private val eventListener: FeedEventListener,
  private val thisApply: LikeInteractionData,
  private val context: Context,
  private val isLiked: MutableState<Boolean>,
  private val feedViewModel: FeedViewModel,
  private val actionBarUseCase: ActionBarUseCase?,
  private val homeViewModel: HomeViewModel
) {
  suspend operator fun invoke() {
    eventListener.onInteraction(thisApply, context, null)
    // The liked state is read after onInteraction returns; when it is false, nothing further
    // happens.
    if (isLiked.value) {
      // actionBarUseCase may be null and is passed through unchanged.
      feedViewModel.updateActionBar(actionBarUseCase)
      homeViewModel.onNudgeAction(NudgeAction.LikeNudge.Shown)
    }
  }
}
