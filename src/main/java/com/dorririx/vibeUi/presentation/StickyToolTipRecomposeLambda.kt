/*
 * Recompose lambda that calls the fragment's stickyToolTipComposable again with the captured
 * scope, flag and changed bits; the incoming Int is never used.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer

class StickyToolTipRecomposeLambda(
    private val fragment: VibeFragment,
    private val stickyLayoutScope: androidx.compose.foundation.layout.k,
    private val creationToolTipNeedToShow: Boolean,
    private val changedBits: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // ORing with 1 forces the lowest bit on, so captured bits of 6 become 7 and 7 stays 7.
        fragment.stickyToolTipComposable(
                stickyLayoutScope,
                creationToolTipNeedToShow,
                p1,
                changedBits or 1
        )
    }
}
