package com.dorririx.bannerads_api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK's mid-roll slot (ad services are not rebuilt): a frame over the stream where a mid-roll ad
 * would play. No ad is served here, so a load tells its callback at once that the ad finished.
 */
class MidRollAdsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the stream page hears of its mid-roll ad. */
    interface AdViewCallback {
        fun onAdFinished() {}
    }

    var callback: AdViewCallback? = null
        private set

    fun load(adSource: String?, placement: String?, callback: AdViewCallback?) {
        this.callback = callback
        callback?.onAdFinished()
    }

    fun release() {
        callback = null
        removeAllViews()
    }
}
