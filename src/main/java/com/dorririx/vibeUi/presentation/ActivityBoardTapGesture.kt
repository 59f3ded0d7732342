package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.vibeUi.activityBoard.ActivityBoardState

/**
 * Registers tap, double-tap and long-press handlers on the activity board's
 * pointer input. A tap toggles the activity card state and logs the tap;
 * a double tap beyond zoom level three sends an interaction for the tapped sticky.
 */
internal suspend fun activityBoardTapGesture(
    isActivityBoardTap: MutableState<Boolean>,
    fragment: VibeFragment,
    lazyLayoutState: ActivityBoardState,
    doubleTapScope: EngagementScope,
    onTapScope: EngagementScope,
    pointerScope: PointerInputScope
) {
    // Since a double-tap handler is given, onTap fires only after the double-tap timeout passes
    // with no second tap. A double tap never also fires onTap, so each gesture toggles
    // isActivityBoardTap once. A long press reaches neither handler.
    pointerScope.detectTapGestures(
        onDoubleTap = ActivityBoardDoubleTapHandler(
            isActivityBoardTap = isActivityBoardTap,
            fragment = fragment,
            lazyLayoutState = lazyLayoutState,
            doubleTapScope = doubleTapScope
        ),
        onLongPress = ActivityBoardNoOpTapHandler,
        onTap = ActivityBoardOnTapHandler(
            fragment = fragment,
            lazyLayoutState = lazyLayoutState,
            isActivityBoardTap = isActivityBoardTap,
            onTapScope = onTapScope
        )
    )
}
