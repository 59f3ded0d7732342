package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.home.data.models.nudge.NudgeResult

/**
 * Updates the visibility of the mute toggle button based on the nudge result.
 *
 * It shows the mute toggle when a Visible nudge result is received, and hides it when
 * a Hidden nudge result is received.
 *
 * @param nudgeResult The nudge result from the event
 * @param visible MutableState to update with the visibility decision
 */
internal fun updateMuteToggleVisibility(
    nudgeResult: NudgeResult,
    visible: MutableState<Boolean>,
) {
    // Any other NudgeResult leaves visible untouched, so the button keeps whatever state the last
    // Visible or Hidden result set.
    if (nudgeResult is NudgeResult.NudgeResultStatus.Visible) {
        visible.value = true
    } else if (nudgeResult is NudgeResult.NudgeResultStatus.Hidden) {
        visible.value = false
    }
}
