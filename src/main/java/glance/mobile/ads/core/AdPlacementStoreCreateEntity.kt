/*
 * Builds the entity for one placement from that placement's entry in the global mobile ads config.
 * Each chosen primary ad source becomes a unit config, and all of them share one format, display
 * and CTA setting. Each unit also gets its own retry policy and refresh config. An optional
 * backfill source becomes a separate unit. Returns null when the config is missing or has no entry
 * for the placement.
 */
package glance.mobile.ads.core

import androidx.compose.animation.core.y
import androidx.compose.foundation.text.o0
import androidx.compose.material.ripple.p
import glance.mobile.ads.core.models.AdCtaConfig
import glance.mobile.ads.core.models.AdDisplaySettings
import glance.mobile.ads.core.models.AdPlacementEntity
import glance.mobile.ads.core.models.AdSourceFactory
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdPlacementMapper

internal suspend fun AdPlacementStoreImpl.createAdPlacementEntity(placement: AdPlacement): AdPlacementEntity? {
    val globalConfig = mobileAdsConfig() ?: return null
    val sdks = globalConfig.sdks
    val googleSdkConfig = sdks.googleSdkConfig
    // A missing Google SDK config counts as differentiation turned off.
    val googleAdsDifferentiationFeatureEnabled = googleSdkConfig?.adsDifferentiationEnabled ?: false
    // If several entries share the name, the first one is used.
    val placementConfig = globalConfig.placements.firstOrNull { placement equalsTo it.name } ?: return null

    val formatConfig = y.f(placementConfig)
    val displaySettings = AdDisplaySettings(
        placementConfig.displayConfig.maxSupportedAspectRatio,
        placementConfig.displayConfig.videoAds,
    )
    val placementCode = AdPlacementMapper.toCode(placement)
    val ctaConfig = AdCtaConfig(
        placementConfig.displayConfig.ctaPrefix,
        googleAdsDifferentiationFeatureEnabled,
        placementCode,
    )

    // Google-first placements flag only the first source, the HL overlay flags all but the last,
    // every other placement uses just its first source.
    val adSourceEntries = when {
        o0.k(placementConfig, placement) ->
            placementConfig.adSources.mapIndexed { index, adSource ->
                AdSourceFactory.create(adSource, index, index == 0)
            }
        placement == AdPlacement.HL_OVERLAY ->
            placementConfig.adSources.mapIndexed { index, adSource ->
                AdSourceFactory.create(adSource, index, index != placementConfig.adSources.lastIndex)
            }
        else ->
            placementConfig.adSources.take(1).mapIndexed { index, adSource ->
                AdSourceFactory.create(adSource, index, false)
            }
    }

    val adUnitConfigs = adSourceEntries.map { entry ->
        val isSdkEnabled = AdSourceFactory.isSdkEnabled(entry, sdks)
        val isFirstAdSourceGoogle = o0.k(placementConfig, placement)
        val sourceIndex = entry.index
        val retryPolicy =
            if (isFirstAdSourceGoogle && sourceIndex == 0 || placement == AdPlacement.HL_OVERLAY) null
            else placementConfig.retryPolicy
        val refreshConfig = p.u(placementConfig, placement, sourceIndex)
        AdUnitConfig(isSdkEnabled, entry, formatConfig, ctaConfig, displaySettings, retryPolicy, refreshConfig, null)
    }

    // Only the first backfill source is used. It is always built with index 1 and the flag false,
    // and it never gets a retry policy.
    val backfillEntry = placementConfig.backfillAdSource.firstOrNull()?.let { adSource ->
        AdSourceFactory.create(adSource, 1, false)
    }
    val backfillAdUnitConfig = backfillEntry?.let { entry ->
        val isSdkEnabled = AdSourceFactory.isSdkEnabled(entry, sdks)
        val refreshConfig = p.u(placementConfig, placement, 1)
        AdUnitConfig(isSdkEnabled, entry, formatConfig, ctaConfig, displaySettings, null, refreshConfig, null)
    }

    val adRequestPosition = placementConfig.requestConfig.firstAdRequestPosition
    val isFirstPrimaryAdSourceGoogle = o0.k(placementConfig, placement)

    return AdPlacementEntity(
        unitConfigs = adUnitConfigs,
        adRequestPosition = adRequestPosition,
        isFirstPrimaryAdSourceGoogle = isFirstPrimaryAdSourceGoogle,
        unitsCount = adUnitConfigs.size + if (placementConfig.lsAdConfig?.enabled == true) 1 else 0,
        backfillUnitConfig = backfillAdUnitConfig,
    )
}
