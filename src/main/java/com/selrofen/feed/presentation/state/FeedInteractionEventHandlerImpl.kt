/*
 * Applies feed update events to the widgets already loaded in a paging list by changing their like
 * and display state in place, without reloading the page. Like and unlike events find one widget
 * by its position in the current item snapshot. They then choose a helper by widget type: media
 * and simple widgets keep a CountedState, while article and fullscreen carousel widgets keep a
 * LikeViewData in their meta. Retry events go to the paging items, and action events scan every
 * loaded widget on the injected dispatcher to rebuild display props.
 */
package com.selrofen.feed.presentation.state

import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.interaction.LikeInteractionData
import com.selrofen.feed.domain.models.interaction.InteractionToggle
import com.selrofen.feed.domain.models.view.CountedState
import com.selrofen.feed.domain.models.view.InteractionState
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.domain.models.view.WidgetPropsFactory
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.MediaWidget
import com.selrofen.feed.domain.models.widgets.SimpleWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher held in scope is used only to run the ActionEvent scan.
 */
class FeedInteractionEventHandlerImpl(private val scope: CoroutineDispatcher) :
    FeedInteractionEventHandler {

    override suspend fun onEvent(
        event: FeedUpdateEvent,
        lazyList: LazyPagingItems<FeedWidget>
    ) {
        when (event) {
            is FeedUpdateEvent.LikeEvent -> {
                // An event without a position is ignored; a position past the snapshot, or a
                // placeholder slot, gives null from getOrNull and then no branch runs.
                val pos = event.interactionData.position ?: return
                // The when has no else branch, so widget types other than these four are left
                // unchanged.
                when (val item = lazyList.itemSnapshotList.getOrNull(pos)) {
                    is MediaWidget   -> applyInteractionData(item.interactionState, item.countedState, event.interactionData)
                    is SimpleWidget  -> applyInteractionData(item.interactionState, item.countedState, event.interactionData)
                    is ArticleWidgetData ->
                        applyInteractionDataLong(item.meta.interactionState, item.meta.likeData, event.interactionData)
                    is FullscreenCarouselWidget ->
                        applyInteractionDataLong(item.meta.interactionState, item.meta.likeData, event.interactionData)
                }
            }

            is FeedUpdateEvent.UnlikeEvent -> {
                // As with likes, a missing index or a position past the snapshot makes the unlike
                // a no-op.
                val pos = event.toggle.index ?: return
                when (val item = lazyList.itemSnapshotList.getOrNull(pos)) {
                    is MediaWidget   -> revertCountedState(item.countedState, item.interactionState, event.toggle)
                    is SimpleWidget  -> revertCountedState(item.countedState, item.interactionState, event.toggle)
                    is ArticleWidgetData ->
                        revertToggleCount(item.meta.likeData, item.meta.interactionState, event.toggle)
                    is FullscreenCarouselWidget ->
                        revertToggleCount(item.meta.likeData, item.meta.interactionState, event.toggle)
                }
            }

            is FeedUpdateEvent.RetryEvent -> lazyList.retry()

            is FeedUpdateEvent.ActionEvent -> withContext(scope) {
                // Every loaded widget is visited, so more than one widget can match the same
                // package name; null placeholders fall into the else branch.
                lazyList.itemSnapshotList.forEach { widget ->
                    val packageDisplay = when (widget) {
                        is ArticleWidgetData -> widget.display
                        is FullscreenCarouselWidget -> widget.display
                        else -> null
                    }

                    packageDisplay?.let {
                        val pkg = it.interaction
                            ?.navigationRequest?.model?.appCta?.appMeta?.packageName

                        // Only widgets whose app CTA package equals the event's package name
                        // change; each gets props built from its image asset and the event's
                        // source URL, or null props when it has no asset.
                        if (event.viewState.packageName == pkg) {
                            val asset = it.imageAsset
                            if (asset != null) {
                                it.props = WidgetPropsFactory.create(
                                    asset = asset,
                                    baseUrl = event.viewState.source
                                )
                            } else {
                                it.props = null
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * A pending like that is still shown as liked is cleared first; then the server values
         * replace the local ones, for example count 12 and isLiked null give count 12 and not
         * liked.
         */
        private fun applyInteractionData(
            interactionState: InteractionState?,
            countedState: CountedState?,
            interactionData: LikeInteractionData
        ) {
            interactionState?.let {
                if (it.isPending && it.isLiked) it.isLiked = false
            }
            countedState?.let {
                it.count = interactionData.count
                it.isLiked = interactionData.isLiked ?: false
            }
        }

        /**
         * Unlike applyInteractionData, a null count here becomes 0 because likeCount is set from
         * count ?: 0.
         */
        private fun applyInteractionDataLong(
            interactionState: InteractionState?,
            likeData: LikeViewData?,
            interactionData: LikeInteractionData
        ) {
            interactionState?.let {
                if (it.isPending && it.isLiked) it.isLiked = false
            }
            likeData?.let {
                it.likeCount = interactionData.count ?: 0
                it.isLiked   = interactionData.isLiked ?: false
            }
        }

        /**
         * If [countedState] is liked and has a count, clears the like and
         * decrements the count by one; then sets the liked flag of
         * [interactionState] from [toggle].
         */
        private fun revertCountedState(
            countedState: CountedState?,
            interactionState: InteractionState?,
            toggle: InteractionToggle
        ) {
            // Only a liked state with a count is decremented, e.g. liked with count 5 becomes not
            // liked with count 4; a second unlike finds isLiked false and leaves the count
            // unchanged.
            countedState?.let {
                if (it.isLiked && it.count != null) {
                    it.isLiked = false
                    it.count   = it.count!! - 1
                }
            }
            // The interaction flag is set from the toggle even when the counted state was not
            // changed, and a null toggle value counts as not liked.
            interactionState?.let { it.isLiked = toggle.isLiked ?: false }
        }

        /**
         * Counterpart to [revertCountedState] for [LikeViewData]; only
         * decrements when the data has a count.
         */
        private fun revertToggleCount(
            likeData: LikeViewData?,
            interactionState: InteractionState?,
            toggle: InteractionToggle
        ) {
            likeData?.let {
                if (it.hasCount && it.isLiked && it.likeCount != null) {
                    it.isLiked   = false
                    it.likeCount = it.likeCount!! - 1
                }
            }
            interactionState?.let { it.isLiked = toggle.isLiked ?: false }
        }
    }
}
