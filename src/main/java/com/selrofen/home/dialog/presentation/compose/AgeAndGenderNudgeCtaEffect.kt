/*
 * Waits one second, then calls ctaClicked with a number, the items chosen at the current
 * selectedIndex and the checkbox value.
 */
package com.selrofen.home.dialog.presentation.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import glance.ui.sdk.nudge.NudgeEvent
import kotlinx.coroutines.delay

internal suspend fun runAgeAndGenderCta(
    nudgeEvent: NudgeEvent?,
    ctaClicked: (Int, List<String>, Boolean) -> Unit,
    selectedIndex: MutableIntState,
    checkedState: MutableState<Boolean>,
) {
    delay(1000)

    // Passes 5 only when nudgePageShow equals 1; a null event, a null item or any other value
    // passes 2.
    if (nudgeEvent?.nudgeItem?.nudgePageShow == 1)
        ctaClicked(
            5, NudgeSelectionHelper.selectedItems(
                nudgeEvent, selectedIndex.intValue
            ), checkedState.value
        )
    else ctaClicked(
        2,
        NudgeSelectionHelper.selectedItems(
            nudgeEvent,
            selectedIndex.intValue
        ),
        checkedState.value
    )
}
