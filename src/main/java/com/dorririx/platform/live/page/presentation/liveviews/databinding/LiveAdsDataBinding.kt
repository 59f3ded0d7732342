package com.dorririx.platform.live.page.presentation.liveviews.databinding

import android.util.ArrayMap
import com.dorririx.banner_ads_impl.BannerAdImpl
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.MidRollAdsView
import com.dorririx.bannerads_api.data.AdsConfig
import com.dorririx.bannerads_api.presentation.BannerAdPresenter
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.rsdk.data.TabType

/** A stream page's ads: its banner (the banner ad presenter over its slot) and its mid-roll slot. */
class LiveAdsDataBinding {
    var bannerAdsManager: BannerAdPresenter? = null
        private set
    var midRollAdsManager: MidRollAdsView? = null
        private set

    fun loadBannerAd(view: BannerAdsView, adSource: String?, tabType: TabType?) {
        val presenter = bannerAdsManager ?: BannerAdImpl(PlatformComponentHolder.getComponent().analyticsManager())
        bannerAdsManager = presenter
        val adUrl = FeatureRegistriesComponentHolder.getComponent().featureRegistry().bannerAdUrl.get()
        presenter.bind(view, AdsConfig(adUrl = adUrl), ArrayMap<String, String>().apply { put("tab", tabType?.value) }, adSource)
    }

    fun loadMidRollAd(view: MidRollAdsView, callback: MidRollAdsView.AdViewCallback?, adSource: String?, tabType: TabType?) {
        midRollAdsManager = view
        view.load(adSource, tabType?.value, callback)
    }
}
