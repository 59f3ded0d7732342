/*
 * Composable content that forwards the captured banner arguments to StickyViewHelper.bannerAds,
 * passing 0 where the other banner lambdas pass default, or calls composer.C() when the skip guard
 * holds.
 */
package com.dorririx.vibeUi.sticky.view

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class BannerAdsLambda(
    @JvmField val streamId: String,
    @JvmField val view: View,
    @JvmField val init: (View, String) -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            // Example: changed = 0x202 gives 0x202 and 14 = 2, shr 3 then 896 gives 0, and shl 3
            // then 7168 gives 0x1000, so the flag is 2 or 64 or 0x1000 = 4162.
            StickyViewHelper.bannerAds(changed and 14 or 64 or (changed shr 3 and 896) or (changed shl 3 and 7168), 0, view, composer, modifier, streamId, init)
        } else {
            composer.C()
        }
    }
}
