/*
 * Builds the viewing-zone header with the sticky creation slots on either side and an
 * activity-board section in the middle. The middle slot collects the board's live count and
 * interaction-loaded flows as state starting at null. Each activity-board impression reports
 * stream type, visible height and whether interactions loaded. The live flag comes from stream
 * mode, or otherwise from stream status.
 */
package com.dorririx.vibeUi.presentation

import androidx.collection.j
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrofen.dorririx.bff_models.consumption.vibes.StreamStatus
import com.google.android.play.core.appupdate.p0
import com.dorririx.common.utils.CountFormatter
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.vibeUi.LiveCountAndTextLayout
import com.dorririx.vibeUi.LiveCountLayout
import com.dorririx.vibeUi.VibeHeader

/**
 * dirty holds the caller's change flags and is masked and combined with fixed bits before going to
 * VibeHeader.
 */
internal class VibeViewingZoneContent(
    private val isStickyCreationVisible: Boolean,
    private val dirty: Int,
    private val fragment: VibeFragment
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is ignored, so only the dirty value captured at construction reaches VibeHeader.
     */
    override fun invoke(
        p1: Composer,
        p2: Int // Compose change flags, unused
    ) {
        // The middle slot reads activityBoard on every composition. A null board leaves liveCount
        // and interactionState null, which hides the count and logs false.
        VibeHeader(
            isStickyCreationVisible = isStickyCreationVisible,
            leadingSlot = stickyCreationLeadingSlot(fragment = fragment),
            trailingSlot = stickyCreationTrailingSlot(fragment = fragment),
            middleSlot = { composer, _ ->
                val activityBoard = fragment.viewModel.activityBoard()
                val liveCount = activityBoard?.liveCountFlow()?.collectAsState(initial = null)?.value
                val interactionState =
                    activityBoard?.interactionLoaded()?.collectAsState(initial = null)?.value
                TrackImpressionEvent(
                    eventId = "activity_board",
                    productName = fragment.analyticsLogger.productName,
                    eventName = "activity_board",
                    additionalParamsMap = { content ->
                        fragment.viewModel.streamInfo()?.streamType()?.let { streamType ->
                            if (streamType.equals(other = "rst", ignoreCase = true)) {
                                // A streamType matching "rst" in any case is reported as recorded.
                                // A null streamInfo or streamType adds no stream_type param at
                                // all.
                                addExternalParam(content = content, key = "stream_type", value = "recorded")
                            } else {
                                addExternalParam(content = content, key = "stream_type", value = "live")
                            }
                        }
                        val heightDp = fragment.visibleHeight.value.toInt().toString()
                        if (interactionState?.isSuccess == true) {
                            // Only a loaded, successful interaction result logs true, while null
                            // or failure logs false. heightDp truncates visibleHeight, so 412.7
                            // becomes "412".
                            fragment.analyticsLogger.logActivityBoard(content = content, paramKeyValue = true, heightDp = heightDp)
                        } else {
                            fragment.analyticsLogger.logActivityBoard(content = content, paramKeyValue = false, heightDp = heightDp)
                        }
                    }
                )
                val liveOrReplay = if (fragment.viewModel.streamMode().isLive()) {
                    // Counted as live without looking at the stream status.
                    true
                } else {
                    // Outside live mode, liveOrReplay is true only when the resolved status equals
                    // StreamStatus.live. A null streamInfo, status or value leaves it null, and
                    // that null is passed on as isLiveStream.
                    val currentVibeState = fragment.viewModel.streamInfo()?.streamStatus()?.let { j.h(it, composer) }
                    currentVibeState?.value?.let { s: StreamStatus ->
                        s == StreamStatus.live
                    }
                }
                if (liveCount != null) {
                    // The count layout appears only after liveCountFlow has emitted a non-null
                    // value. CountFormatter turns that count into the displayed text.
                    LiveCountAndTextLayout(
                        isLiveStream = liveOrReplay,
                        modifier = Modifier.p0(end = 12.dp),
                        textComposableContent = { countModifier, countComposer, changed ->
                            LiveCountLayout(modifier = countModifier, countString = CountFormatter.formatCountToString(count = liveCount), composer = countComposer, dirty = changed and 0xe)
                        },
                        composer = composer,
                        dirty = 432
                    )
                }
            },
            composer = p1,
            dirty = dirty and 0xe or 0xdb0
        )
    }
}
