/*
 * Returns the size of the captured sticky list, read again on every call, so the count reflects
 * the list at call time.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.sticky.data.StickyItem

class ReactionToolTipSizeLambda(private val stickyList: List<StickyItem>) : Function0<Int> {
    override fun invoke(): Int {
        return stickyList.size
    }
}
