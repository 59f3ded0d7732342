/*
 * Creates a new state seeded with the board's current pageState value; later pageState changes are
 * not copied into it.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dorririx.vibeUi.activityBoard.ActivityBoardState

internal class ReactionToolTipAbUsedLambda(
    private val lazyLayoutState: ActivityBoardState
) : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(lazyLayoutState.pageState.value)
}
