/*
 * Shows the mute tooltip only if it isn't marked shown, isMuteToolTipVisible is true and playback
 * is muted. It sets the flag false once r.e(5000L) returns.
 */
package com.dorririx.vibeUi.presentation

import androidx.activity.r
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun muteVolumeUpToolTip(
    fragment: VibeFragment,
    isMuteToolTipVisible: MutableState<Boolean>,
    muted: Boolean,
    showMuteVolumeUpUI: State<MutableState<Boolean>>
) {
    val engagement = fragment.viewModel.tooltipStore()?.muteTooltip()
    // A null tooltip store or engagement counts as never shown.
    val showToolTip = engagement?.shown != true && isMuteToolTipVisible.value && muted
    // Mute / Volume Up tooltip
    showMuteVolumeUpUI.value.value = showToolTip
    r.e(5000L)  /* For 5 secs */
    showMuteVolumeUpUI.value.value = false
    // Only a tooltip that was actually displayed gets marked shown, so a later muted call can
    // still show it.
    if (showToolTip) {
        engagement?.shown = true
    }
}
