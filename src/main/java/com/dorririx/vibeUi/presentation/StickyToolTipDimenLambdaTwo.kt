/*
 * Returns 20 dp in pixels through DimenUtils, whatever Int it receives, the same value as
 * StickyToolTipDimenLambdaOne.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.common.utils.DimenUtils

object StickyToolTipDimenLambdaTwo : Function1<Int, Int> {
    override fun invoke(ignored: Int): Int {
        return DimenUtils.dpToPx(20)
    }
}
