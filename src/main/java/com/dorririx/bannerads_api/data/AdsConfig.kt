package com.dorririx.bannerads_api.data

/** A banner slot's ad settings from the config: the ad page's URL and how long to wait before showing it. */
data class AdsConfig(
    val publisherId: String? = null,
    val placementId: String? = null,
    val refreshInterval: Long? = null,
    val adUrl: String? = null,
    val delayMillis: Long? = null
)
