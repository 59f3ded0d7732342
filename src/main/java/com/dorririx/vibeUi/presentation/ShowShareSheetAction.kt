package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

/**
 * Invoking this only sets share visibility to true and never hides it.
 */
internal class ShowShareSheetAction(private val isShareVisible: i0<Boolean>) : () -> Unit {
    override fun invoke() {
        isShareVisible.value = true
    }
}
