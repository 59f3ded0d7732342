/*
 * Turns display settings, or their absence, into AdPlacementDisplayConfig.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.AdPlacementDisplayConfig

fun AdPlacementDisplayConfigResponse?.toDomainModel(): AdPlacementDisplayConfig {
    // With a null receiver, the three values stay null and videoAds falls back to false.
    return AdPlacementDisplayConfig(
        ctaPrefix = this?.ctaPrefix,
        preferredAspectRatio = this?.preferredAspectRatio,
        maxSupportedAspectRatio = this?.maxSupportedAspectRatio,
        videoAds = this?.videoAdsEnabled ?: false
    )
}
