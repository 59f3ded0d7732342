package com.dorririx.bannerads_api

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

/** A banner slot: a frame holding the web view the ad page loads into. */
class BannerAdsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val bannerAdContainer: WebView = WebView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
