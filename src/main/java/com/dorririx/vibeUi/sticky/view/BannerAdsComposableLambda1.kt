/*
 * Calls StickyViewHelper.bannerAds with the captured arguments and changed ORed with 1 on every
 * invoke, with no skip check; the incoming flags are ignored and default goes through as given.
 */
package com.dorririx.vibeUi.sticky.view

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class BannerAdsComposableLambda1(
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
