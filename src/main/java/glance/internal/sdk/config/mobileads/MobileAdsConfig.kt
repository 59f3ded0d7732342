package glance.internal.sdk.config.mobileads

/** Mobile ads config of the fetched content config: the ad SDKs and the ad placements. */
data class MobileAdsConfig(
    val enabled: Boolean,
    val sdks: AdSdks?,
    val placements: List<AdPlacementConfig>,
) {
    val googleMobileAdsConfig: AdSdkConfig? get() = sdks?.googleSdkConfig
}

/** One ad placement: how it is shown and requested, its retries and its ad sources. */
data class AdPlacementConfig(
    val name: String?,
    val displayConfig: AdPlacementDisplayConfig,
    val requestConfig: AdPlacementRequestConfig,
    val retryPolicy: AdPlacementRetryPolicy?,
    val adSources: List<AdSourceConfig>,
    val backfillSources: List<AdSourceConfig>,
    val lsAdConfig: LsAdConfig?,
    /** The ad format the placement serves (AdFormat.id), when the config names one. */
    val format: Int? = null,
)
