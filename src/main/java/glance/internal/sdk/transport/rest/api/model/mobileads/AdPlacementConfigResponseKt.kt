package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.AdPlacementConfig

fun AdPlacementConfigResponse.toDomainModel(): AdPlacementConfig {
    // Null display and request configs still get defaults through their nullable-receiver
    // converters; null source lists become empty and null entries are dropped.
    return AdPlacementConfig(
        name = name,
        displayConfig = displayConfig.toDomainModel(),
        requestConfig = requestConfig.toDomainModel(),
        retryPolicy = retryPolicy?.toDomainModel(),
        adSources = adSources?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
        backfillSources = backfillSources?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
        lsAdConfig = lsAdConfig?.toDomainModel()
    )
}
