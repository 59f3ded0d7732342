package com.dorririx.bannerads_api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The slot a banner ad is shown in; the ads module adds the ad's view into it. */
class BannerAdsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
