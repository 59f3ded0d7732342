package com.dorririx.lib_vibe_common_api.abstraction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The vibes canvas's tooltips (lib_vibe_common_api is written nowhere: its members are the ones ToolTipViewModelImpl
 * implements): the reaction, sticky-creation and activity-board slider tooltips, each shown on some of the viewer's
 * days until dismissed.
 */
interface ToolTipViewModel {
    fun showReactionToolTip()

    fun hideReactionToolTip()

    fun refreshStickyCreationToolTip()

    fun dismissStickyCreationToolTip()

    fun dismissSliderToolTip()

    fun markAbInteracted()

    fun onStickyCreated()

    fun refreshSliderToolTip()

    fun isSliderToolTipVisible(): Boolean

    fun getSliderToolTipStateFlow(): MutableStateFlow<Boolean>

    fun getStickyCreationToolTipFlow(): Flow<Boolean>

    fun getReactionToolTipFlow(): Flow<Boolean>
}
