/*
 * Callback that closes sticky creation, clearing the GIF url and marking the creation view as not
 * visible.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

internal class HideStickyCreationAction(
    private val gifUrl: i0<String?>,
    private val isStickyCreationVisible: i0<Boolean>
) : () -> Unit {
    override fun invoke() {
        gifUrl.value = null
        isStickyCreationVisible.value = false
    }
}
