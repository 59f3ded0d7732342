/*
 * A (StickyItem) -> Unit that ignores its argument and returns Unit.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.vibeUi.sticky.data.StickyItem

internal object StickyPreviewNoOpClickFirst : (StickyItem) -> Unit {
    override fun invoke(it: StickyItem) = Unit
}
