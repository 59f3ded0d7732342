/*
 * Same forwarding as BannerAdsComposableLambda1: StickyViewHelper.bannerAds gets changed or 1,
 * default, and the captured view, modifier, streamId and init, with the flags argument unused.
 */
package com.dorririx.vibeUi.sticky.view

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class BannerAdsComposableLambda4(
    @JvmField val streamId: String,
    @JvmField val view: View,
    @JvmField val init: (View, String) -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        StickyViewHelper.bannerAds(changed or 1, default, view, composer, modifier, streamId, init)
    }
}
