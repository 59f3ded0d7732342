package com.dorririx.common.feature_registry.registries

/** The live modules' general switches (ads, loading texts, the explore tab's banner and spotlight pager). */
class FeatureRegistry {
    val ads = LiveFeature("live.ads.enabled", false)
    val exploreBannerAd = LiveFeature("live.explore.banner.ad", false)
    val loaderMessages = LiveFeature("live.loader.messages", null)
    val spotlightAutoScrollDelay = LiveFeature("live.explore.spotlight.scroll.delay", 3000L)

    fun isAdsEnabled(): Boolean = ads.isEnabled()
}

/** The explore tab's switches. */
class ExploreFeatureRegistry {
    val exploreSpotlight = LiveFeature("live.explore.spotlight", true)
}
