/*
 * Wraps the activity board's tap area in a TrackEngagementEvent tagged sticky, click, reaction and
 * activity_board, whose content is an ActivityBoardTapContent built from the same board state, tap
 * flag and fragment. The scope received here becomes that content's onTapScope, while the scope it
 * receives in turn becomes the double-tap scope, so single and double taps are tracked under
 * different scopes.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.vibeUi.activityBoard.ActivityBoardState

/**
 * Content of the activity board's tap engagement event. Wraps the tap area in a
 * sticky reaction engagement event.
 */
internal class ActivityBoardEngagementContent(
    private val boxScope: BoxScope,
    private val lazyLayoutState: ActivityBoardState,
    private val isActivityBoardTap: MutableState<Boolean>,
    private val fragment: VibeFragment
) : (EngagementScope, Composer, Int) -> Unit {

    override fun invoke(scope: EngagementScope, composer: Composer, changed: Int) {
        var dirtyFlags = changed
        // When none of the low bits of changed are set, the composer is asked whether scope
        // changed, and the answer is recorded as 4 for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirtyFlags = dirtyFlags or if (composer.changed(scope)) 4 else 2
        }
        // Example: changed = 0 with an unchanged scope gives 2, and 2 and 0x5b is 2, not 18, so
        // the body runs; changed = 16 gives 18, which skips only while composer.skipping is true.
        if ((dirtyFlags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each pass through this branch builds a new ActivityBoardTapContent for the content
            // argument.
            TrackEngagementEvent(
                "sticky",
                "click",
                "reaction",
                null,
                "activity_board",
                null,
                null,
                null,
                h0.g(
                    composer,
                    -1754159669,
                    ActivityBoardTapContent(boxScope, lazyLayoutState, isActivityBoardTap, fragment, scope)
                ),
                composer,
                100688310,
                232
            )
        }
    }
}
