/*
 * Composes a childless Box inside the board's BoxScope whose modifier first applies the board's
 * lazyLayoutPointerInput for lazyLayoutState and then a pointerInput block running
 * activityBoardTapGesture. The scope received at composition is passed as the double-tap scope and
 * onTapScope as the single-tap scope. It uses the same change check and skip as the other content
 * lambdas.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.activityBoard.lazyLayoutPointerInput

/**
 * Content of the activity board's reaction engagement event: an aligned box
 * inside the board that handles taps and double taps.
 */
internal class ActivityBoardTapContent(
    private val boxScope: BoxScope,
    private val lazyLayoutState: ActivityBoardState,
    private val isActivityBoardTap: MutableState<Boolean>,
    private val fragment: VibeFragment,
    private val onTapScope: EngagementScope
) : (EngagementScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: EngagementScope,
        composer: Composer,
        changed: Int
    ) {
        var dirtyFlags = changed
        // With no change bits supplied for scope, the composer is asked directly, giving 4 if
        // changed and 2 if not.
        if ((changed and 0xe) == 0) {
            dirtyFlags = dirtyFlags or if (composer.changed(scope)) 4 else 2
        }
        // Example: dirtyFlags 18 masked with 0x5b stays 18, so the box is skipped while
        // composer.skipping is true; 2 masks to 2 and the box is rebuilt.
        if ((dirtyFlags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Unit key of pointerInput means the gesture block does not restart on
            // recomposition, so it keeps the fragment, flag and scopes captured when it first
            // started.
            val mainBoxModifier = with(boxScope) {
                // align is a BoxScope member, so the chain needs the with(boxScope) receiver.
                Modifier.j().f(0.47f).align(Alignment.h)
            }
                .lazyLayoutPointerInput(lazyLayoutState)
                .pointerInput(Unit) {
                    // detectTapGestures suspends here for as long as the pointer input stays
                    // active; this is the PointerInputScope it runs in.
                    activityBoardTapGesture(
                        isActivityBoardTap = isActivityBoardTap,
                        fragment = fragment,
                        lazyLayoutState = lazyLayoutState,
                        doubleTapScope = scope,
                        onTapScope = onTapScope,
                        pointerScope = this
                    )
                }
            // The Box has no children and serves only to carry the gesture modifiers.
            Box(
                mainBoxModifier,
                composer,
                0
            )
        }
    }
}
