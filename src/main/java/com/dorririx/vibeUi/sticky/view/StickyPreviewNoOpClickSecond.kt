/*
 * A second function of the same kind that takes a StickyItem and does nothing with it.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.vibeUi.sticky.data.StickyItem

internal object StickyPreviewNoOpClickSecond : (StickyItem) -> Unit {
    override fun invoke(it: StickyItem) = Unit
}
