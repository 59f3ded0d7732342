/*
 * Mirrors like/dislike events from the feed view model into one item's Compose like state, and
 * reports like taps. observeLikeStates runs until its coroutine is cancelled and hands each
 * non-null event to observeLikeState, which may flip the flag and then update the count.
 * handleLikeClick forwards the interaction and may record the like nudge as shown.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.domain.models.view.CountedState
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeLikeStates(
    feedViewModel: FeedViewModel,
    likeViewData: CountedState?,
    index: Int,
    isLiked: MutableState<Boolean>,
    likeCount: MutableState<Long>
) {
    // The handler does not suspend, so each event is fully applied before the next one is taken.
    feedViewModel.likeAndDislikeEvents().filterNotNull().collectLatest { event ->
        observeLikeState(event, likeViewData, index,isLiked,likeCount)
    }
}

private fun observeLikeState(
    event: FeedEvent,
    likeViewData: CountedState?,
    index: Int,
    isLiked: MutableState<Boolean>,
    likeCount: MutableState<Long>
) {
    // Only a liked item with like data reacts, so this path only ever turns a like off. For
    // example, item 3 is liked and an event with index 3 arrives, so isLiked becomes false.
    if (event is FeedEvent.ItemIndexEvent && likeViewData != null && isLiked.value) {
        // A null event index matches no item.
        event.index?.takeIf { index == it }?.let {
            isLiked.value = !isLiked.value
            // The flag is flipped first, so the updater sees the new like state.
            LikeCountUpdater.updateLikeCount(likeCount,isLiked)
        }
    }
}

internal suspend fun handleLikeClick(
    eventListener: FeedEventListener,
    interactionData: InteractionData,
    context: Context,
    isLiked: MutableState<Boolean>,
    homeViewModel: HomeViewModel
) {
    eventListener.onInteraction(interactionData, context, null)
    // The check runs after the interaction is reported, so it reads the state as that call left
    // it.
    if (isLiked.value){
        homeViewModel.onNudgeAction(NudgeAction.LikeNudge.Shown)
    }
}
