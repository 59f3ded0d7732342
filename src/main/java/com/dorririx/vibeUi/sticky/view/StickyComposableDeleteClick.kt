/*
 * Turns an optional delete callback into a no-argument click that passes the bound item, and does
 * nothing when the callback is null.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.vibeUi.sticky.data.StickyItem

internal class StickyComposableDeleteClick(
    private val onDeleteClick: ((StickyItem) -> Unit)?,
    private val stickyModel: StickyItem,
) : () -> Unit {
    override operator fun invoke() {
        onDeleteClick?.invoke(stickyModel)
    }
}
