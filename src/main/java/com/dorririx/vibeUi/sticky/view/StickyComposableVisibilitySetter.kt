/*
 * Setter function that writes each Boolean it receives into the shared delete-comment visibility
 * state.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState

internal class StickyComposableVisibilitySetter(
    private val isDeleteCommentVisible: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        isDeleteCommentVisible.value = it
    }
}
