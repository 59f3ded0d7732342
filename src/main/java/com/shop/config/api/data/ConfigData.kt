package com.shop.config.api.data

import kotlinx.serialization.Serializable

/** The shop tab's settings from the backend: analytics switch and endpoint, the deep links the tab takes, the bottom banner ad. */
@Serializable
data class ConfigData(
    val isEnabled: Boolean = false,
    val endpointUrl: String? = null,
    val deeplinks: List<String>? = null,
    /** The gender chooser opens the shop until a gender is chosen. */
    val isGenderSelected: Boolean = false,
    /** The toolbar cart button's link. */
    val cartDeeplink: String? = null,
    val cartLabel: String? = null,
    val bannerAdsUrl: String? = null,
    val bannerAdsPublisherId: String? = null,
    val bannerAdsPlacementId: String? = null,
    val bannerAdsRefreshInterval: Long? = null,
)
