/*
 * Wraps the sticky list in a TrackImpressionEvent for sticky_note scroll events in the vibes
 * location, tagged with the current vibe session ID. The wrapper lambda's receiver is the
 * impression scope, which StickyListContent uses for scroll impressions. The engagement scope
 * given at invoke becomes that content's reaction scope.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * TrackImpressionEvent wrapper for sticky row content.
 */
internal class TrackingStickyRowContent(
    private val fragment: VibeFragment,
    private val boxScope: BoxScope,
    private val stickyStateList: androidx.compose.runtime.snapshots.SnapshotStateList<StickyItem>,
    private val listState: LazyListState,
    private val dirty: Int
) : @Composable (com.dorririx.composableRepository.EngagementScope) -> Unit {

    @Composable
    override fun invoke(sessionScope: com.dorririx.composableRepository.EngagementScope) {
        TrackImpressionEvent(
            eventName = "sticky_note",
            eventType = "scroll",
            sessionId = fragment.analyticsLogger.vibeSessionId,
            location = "vibes"
        ) {
            // A new content object is built on each composition and invoked at once, so the list
            // composes inside the tracking wrapper.
            StickyListContent(
                fragment = fragment,
                boxScope = boxScope,
                stickyStateList = stickyStateList,
                listState = listState,
                dirty = dirty,
                reactionScope = sessionScope
            ).invoke(this)
        }
    }
}
