/*
 * Sticky item callback that does nothing with the item it receives.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * No-op handler for StickyItem.
 */
internal object StickyItemNoOpHandler : (StickyItem) -> Unit {
    override fun invoke(it: StickyItem) {}
}
