package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

/**
 * Invoking this only sets GIF sheet visibility to true and never hides it.
 */
internal class ShowGifSheetAction(private val isGifBottomSheetVisible: i0<Boolean>) : () -> Unit {
    override fun invoke() {
        isGifBottomSheetVisible.value = true
    }
}
