/*
 * Suspend block that ignores its coroutine scope, reads the current rectangle from a state that
 * wraps a mutable state, and reports it with the item as a StickyEntry.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect

import com.dorririx.vibeUi.StickyEntry
import com.dorririx.vibeUi.sticky.data.StickyItem

import kotlinx.coroutines.CoroutineScope

internal class StickyComposableRectEffect(
    private val stickyRect: State<MutableState<Rect?>>,
    private val onRectChange: ((stickyItemId: String, sticky: StickyEntry) -> Unit)?,
    private val stickyModel: StickyItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is reported while the inner rectangle is null or the callback is null.
        stickyRect.value.value?.let { rect ->
            onRectChange?.invoke(stickyModel.id, StickyEntry(stickyModel, rect))
        }
    }
}
