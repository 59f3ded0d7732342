/*
 * Wraps content built by ActivityViewingZone11 in an engagement event labelled Pinch_zoom. Each
 * composition first records whether the engagement scope changed. Unless it can skip, it reads the
 * analytics logger's source screen and emits EngagementEvent with fixed navigation, click and
 * activity_board labels. The event's content is a composable lambda keyed 1729368586, built from
 * this class's captured arguments and the current scope.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import com.dorririx.composableRepository.EngagementEvent
import com.dorririx.composableRepository.EngagementScope

@Suppress("LambdaShouldBeInvokedDirectly")
internal class PinchZoomEngagementContent(
    private val fragment: VibeFragment,
    private val screenSize: Long,
    private val dirty: Int,
    private val isStickyDeleted: MutableState<Boolean>,
    private val recentlyCreatedStickyId: () -> String?,
    private val onSnapToSticky: () -> Unit,
    private val isStickyCreationVisible: Boolean,
    private val onAddStickyCtaCLick: () -> Unit
) : Function3<EngagementScope, Composer, Int, Unit> {
    override fun invoke(trackEngagementEvent: EngagementScope, composer: Composer, integer: Int) {
        var integer = integer
        // With no change bits yet, 0x4 marks the scope as changed and 0x2 as unchanged; for
        // example, 0x12 masked by 0x5b stays 0x12, which allows a skip.
        if (integer and 0xe == 0) {
            integer = integer or (if (composer.changed(trackEngagementEvent)) 0x4 else 0x2)
        }
        // Skip only when the receiver is unchanged and the composer allows skipping
        if (integer and 0x5b != 0x12 || !composer.skipping) {
            val sourceScreen = fragment.analyticsLogger.sourceScreen
            EngagementEvent(
                "navigation",
                "click",
                "Pinch_zoom",
                sourceScreen,
                "activity_board",
                null,
                null,
                null,
                composableLambda(composer, 1729368586, true, ActivityViewingZone11(screenSize, fragment, dirty, trackEngagementEvent, isStickyDeleted, recentlyCreatedStickyId, onSnapToSticky, isStickyCreationVisible, onAddStickyCtaCLick)),
                composer,
                100688310, 0xe0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
