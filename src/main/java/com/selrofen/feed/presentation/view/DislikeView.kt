/*
 * Draws a tappable dislike icon for the feed item at a given index and keeps a local disliked flag
 * for it. The flag starts from the item data and flips on each tap. It is cleared when the view
 * model's like/dislike stream reports a position event for the same index. Each tap notifies the
 * view model, emits an analytics event and sends the interaction to the injected listener on a
 * scope that is cancelled when the composable leaves composition.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.selrofen.analytics.GlanceInteraction
import com.selrofen.composable.repository.compose.utils.Dimens
import com.selrofen.composable.repository.compose.widgets.CountBadgeHost
import com.selrofen.feed.domain.models.view.DislikeViewData
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun DislikeView(index: Int, modifier: Modifier, dislikeViewData: DislikeViewData) {
    val feedViewModel: FeedViewModel = koinViewModel()

    val eventListener: FeedEventListener = koinInject()
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    val glanceInteractionTrackingFlow = FeedLocals.LocalGlanceInteractionTrackingFlow.current

    // Keyed on the data object, so a new DislikeViewData resets the flag to that data's isDisliked
    // value. Otherwise local toggles survive recomposition.
    val isDisliked = remember(dislikeViewData) { mutableStateOf(dislikeViewData.isDisliked) }

    val contentDescription = if (isDisliked.value) {
        stringResource(dislikeViewData.semantics.dislikedDescription)
    } else {
        stringResource(dislikeViewData.semantics.defaultDescription)
    }

    // Keyed on the data and index, so the collector restarts with the current arguments when
    // either changes.
    LaunchedEffect(dislikeViewData, index) {
        observeDislikeState(feedViewModel, dislikeViewData, isDisliked, index)
    }

    // When disabled nothing is drawn, but the collector and the dispose effect still run.
    if (dislikeViewData.isEnabled) {
        Box(
            modifier = modifier
                .padding(horizontal = Dimens.dislikeHorizontalPadding)
                .semantics { this.contentDescription = contentDescription }
                .clickWithScale {
                    feedViewModel.onDislikeClicked(index)
                    // Toggled before both emissions below, so the analytics and interaction
                    // payloads carry the new state; on a first tap of an undisliked item both
                    // report true.
                    isDisliked.value = !isDisliked.value

                    // tryEmit does not suspend, so it can be called from the click callback. With
                    // no tracking flow provided, the event is skipped.
                    glanceInteractionTrackingFlow?.tryEmit(
                        GlanceInteraction.Engagement.Dislike(
                            dislikeViewData.analyticsData.apply {
                                this.disliked = isDisliked.value
                            },
                        ),
                    )

                    // This also changes the shared interaction object in place, writing the
                    // current index and the new state before dispatch.
                    dislikeViewData.interaction.apply {
                        this.index = index
                        this.isDisliked = isDisliked.value
                    }.let {
                        // onInteraction runs in a coroutine because the click callback cannot
                        // suspend.
                        scope.launch {
                            eventListener.onInteraction(it, context, null)
                        }
                    }
                },
        ) {
            CountBadgeHost(
                modifier = Modifier.size(dislikeViewData.iconStyle.size).background(dislikeViewData.iconStyle.background),
                count = if (isDisliked.value) dislikeViewData.iconStyle.dislikedCount else dislikeViewData.iconStyle.count,
                icon = if (isDisliked.value) dislikeViewData.iconStyle.dislikedIcon else dislikeViewData.iconStyle.icon,
            )
        }
    }

    // Keyed on Unit, so the handle is created once and cancels the scope only when the composable
    // leaves composition.
    DisposableEffect(Unit) {
        DisposeScopeHandle(scope)
    }
}

// Reverts the local dislike state when the feed reports an undo for the item at this index: a like of it
// (FeedEventListenerImpl clears the item's dislike and reports the liked position).
private suspend fun observeDislikeState(
    feedViewModel: FeedViewModel,
    dislikeViewData: DislikeViewData?,
    isDisliked: MutableState<Boolean>,
    index: Int,
) {
    feedViewModel.likeAndDislikeEvents().collectLatest { event ->
        if (event is FeedEvent.ItemPositionEvent) {
            // Only an enabled item that is currently disliked reacts, so the toggle below always
            // clears the flag. For an item at index 3, a position-3 event sets it to false and a
            // position-4 event is ignored.
            if (dislikeViewData != null && dislikeViewData.isEnabled && isDisliked.value) {
                if (event.position == index) {
                    isDisliked.value = !isDisliked.value
                }
            }
        }
    }
}
