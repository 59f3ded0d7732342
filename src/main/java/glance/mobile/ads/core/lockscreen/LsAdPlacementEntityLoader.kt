/*
 * Builds the lockscreen ad state for one placement from the mobile ads config read through the
 * store's adapter: load finds the entry named like the placement and maps its display, CTA and
 * lockscreen ad-unit settings into models.
 */
package glance.mobile.ads.core.lockscreen

import androidx.compose.animation.core.y
import glance.internal.sdk.config.mobileads.isEnabled
import glance.mobile.ads.core.models.AdCtaConfig
import glance.mobile.ads.core.models.AdDisplaySettings
import glance.mobile.ads.core.models.AdRequestParams
import glance.mobile.ads.core.models.AdSourceEntry
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.core.models.lockscreen.LockscreenAdState
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdPlacementMapper
import glance.mobile.ads.model.AdSource

internal class LsAdPlacementEntityLoader(
    private val store: LsAdPlacementStoreImpl,
    private val placement: AdPlacement
) {

    suspend fun load(): LockscreenAdState? {
        // Only the config read goes through the adapter's dispatcher
        val adsConfig = store.adapter.read { it.getMobileAdsConfig() } ?: return null
        // Falls back to false when the Google SDK config or its flag is null.
        val adsDifferentationEnabled =
            adsConfig.sdks.googleSdkConfig?.adsDifferentiationEnabled ?: false
        // Takes the first entry that equalsTo accepts; with no match, load returns null.
        val placementConfig = adsConfig.placements.find { config ->
            placement.equalsTo(config.name)
        }
        return placementConfig?.let {
            val placementSettings = y.f(it)
            val displayConfig =
                it.displayConfig.let { displayConfig ->
                    AdDisplaySettings(
                        maxSupportedAspectRatio = displayConfig.maxSupportedAspectRatio,
                        isVideoAdEnabled = displayConfig.videoAds
                    )
                }
            val adAttributionInfo = AdPlacementMapper.map(placement)
            val ctaConfig = AdCtaConfig(
                ctaPrefix = it.displayConfig.ctaPrefix,
                isAdsDifferentiationEnabled = adsDifferentationEnabled,
                attributionInfo = adAttributionInfo
            )
            // Stays null when the placement has no lsAdConfig, so the returned state then carries
            // no ad unit config.
            val odlAdConfig = it.lsAdConfig?.let { odlConfig ->
                val isGmaWaterFallEnabled = adsConfig.sdks.googleSdkConfig.isEnabled()
                // Builds one GMA source at priority 1 without an S2S token, using the unit id and
                // eCPM from lsAdConfig.
                val adSources = AdSourceEntry(
                    id = odlConfig.adUnit,
                    eCpm = odlConfig.ecpm,
                    priority = 1,
                    isS2sToken = false,
                    adSource = AdSource.GMA
                )
                // Turns whole seconds into a Long, e.g. 30 gives MinRequestInterval(30L); a null
                // setting leaves no minimum interval.
                val minRequestInterval = odlConfig.minRequestIntervalSecs?.let { intervalSecs ->
                    AdRequestParams.MinRequestInterval(intervalSecs.toLong())
                }
                val adExpiry = odlConfig.adExpirySecs
                AdUnitConfig(
                    isGmaWaterfallEnabled = isGmaWaterFallEnabled,
                    odlAdSources = adSources,
                    placementSettings = placementSettings,
                    ctaConfig = ctaConfig,
                    adDisplaySettings = displayConfig,
                    null,
                    minRequestInterval = minRequestInterval,
                    odlAdExpirySecs = adExpiry
                )
            }
            // The enabled flag is read separately from the built config, so the state is disabled
            // whenever lsAdConfig is absent.
            LockscreenAdState(
                isLsAdEnabled = it.lsAdConfig?.enabled ?: false,
                lsAdConfig = odlAdConfig
            )
        }
    }
}
