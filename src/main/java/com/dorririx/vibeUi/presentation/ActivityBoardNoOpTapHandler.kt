package com.dorririx.vibeUi.presentation

import androidx.compose.ui.geometry.Offset

/**
 * Long-press handler for the activity board; does nothing.
 */
internal object ActivityBoardNoOpTapHandler : (Offset) -> Unit {
    /**
     * Because a long-press handler is present, a held press ends without reaching onTap.
     */
    override fun invoke(offset: Offset) = Unit
}
