/*
 * Builds AdPlacementRequestConfig from request settings, even when they are absent.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.AdPlacementRequestConfig

fun AdPlacementRequestConfigResponse?.toDomainModel(): AdPlacementRequestConfig {
    // Missing values become 0 or false, but refreshTime stays null; a null receiver gives position
    // 0 and all flags false.
    return AdPlacementRequestConfig(
        firstAdRequestPosition = this?.firstAdRequestPosition ?: 0,
        correlateRequests = this?.correlateRequests ?: false,
        multiAdUnitCaching = this?.multiAdUnitCaching ?: false,
        refreshTime = this?.refreshTime,
        bannerEnabled = this?.banner ?: false
    )
}
