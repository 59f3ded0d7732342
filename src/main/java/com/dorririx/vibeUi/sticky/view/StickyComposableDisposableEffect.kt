/*
 * Disposal result that calls the optional callback with the item's id and a null entry; with a
 * null callback, disposal does nothing.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.DisposableEffectResult

import com.dorririx.vibeUi.StickyEntry
import com.dorririx.vibeUi.sticky.data.StickyItem

class StickyComposableDisposableEffect(
    val onDispose: ((stickyItemId: String, sticky: StickyEntry?) -> Unit)?,
    val stickyModel: StickyItem,
) : DisposableEffectResult {
    override fun dispose() {
        onDispose?.invoke(stickyModel.id, null)
    }
}
