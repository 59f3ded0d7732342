/*
 * Turns an optional reaction callback into a no-argument click that passes the bound item, and
 * does nothing when the callback is null.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.vibeUi.sticky.data.StickyItem

internal class StickyComposableReactionClick(
    private val onReactionClickListener: ((StickyItem) -> Unit)?,
    private val stickyModel: StickyItem,
) : () -> Unit {
    override operator fun invoke() {
        onReactionClickListener?.invoke(stickyModel)
    }
}
