/*
 * Composable content that plays the sticky_fire entry from lottieExt.lottieMap through
 * networkLottieAtom only when isPopular and isLevelGreaterThanOne both hold, or calls composer.C()
 * when the skip guard holds.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.common.extentions.LottieExt
import com.dorririx.composableRepository.networkLottieAtom
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class PopularComposableLambda(
    private val isPopular: Boolean,
    private val isLevelGreaterThanOne: Boolean,
    private val style: StickyStyle,
    private val lottieExt: LottieExt,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            if (isPopular && isLevelGreaterThanOne) {
                // With no changed field, the fixed values 0 and 12 go to networkLottieAtom.
                networkLottieAtom(style.popularLottieModifier(), lottieExt.lottieMap.get("sticky_fire"), 0, null, composer, 0, 12)
            }
        } else {
            composer.C()
        }
    }
}
