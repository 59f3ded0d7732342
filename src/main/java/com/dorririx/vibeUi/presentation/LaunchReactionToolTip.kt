/*
 * Runs the reaction tooltip in one coroutine: it logs the impression, marks the tooltip started
 * and flags the sticky item on, then four seconds later pauses any player and flags the item off.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.vibeUi.sticky.data.StickyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun launchReactionToolTip(
    coroutineScope: CoroutineScope, fragment: VibeFragment,
    impressionEventScope: ImpressionScope, toolTipStarted: MutableState<Boolean>,
    stickyList: MutableList<StickyItem>, data: StickyItem
) {
    coroutineScope.launch {
        fragment.vibeAnalyticsLogger.logImpression(impressionEventScope)
        toolTipStarted.value = true
        fragment.updateStickyItems(stickyList, data, true)
        // If the scope is cancelled during this wait, the pause and the reset never run.
        delay(4_000)
        fragment.viewModel.vibeController()?.player()?.pause()
        fragment.updateStickyItems(stickyList, data, false)
    }
}
