package com.dorririx.bannerads_api.presentation

import android.util.ArrayMap
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.data.AdsConfig
import kotlinx.coroutines.flow.MutableStateFlow

/** Binds a banner slot to its ad; bannerAdsFlow is true while an ad shows, false once it ends. */
interface BannerAdPresenter {
    val bannerAdsFlow: MutableStateFlow<Boolean?>

    fun bind(bannerAdsView: BannerAdsView, adsConfig: AdsConfig, trackingParams: ArrayMap<String, String>?, sourceScreen: String?)

    fun release()
}
