/*
 * Destroys any NativeAdView held in the shared holder, then clears the holder so later readers see
 * null instead of a destroyed view.
 */
package com.selrofen.feed.presentation.view.ads.google

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewDisposer(
    private val nativeAdView: MutableState<NativeAdView?>
) : DisposableEffectResult {
    override fun dispose() {
        nativeAdView.value?.destroy()
        nativeAdView.value = null
    }
}
