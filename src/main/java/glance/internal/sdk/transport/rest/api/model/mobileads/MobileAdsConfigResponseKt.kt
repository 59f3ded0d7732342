/*
 * Maps the response to MobileAdsConfig with enabled defaulting to false. Null placement entries
 * are dropped, and a missing list becomes empty.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.MobileAdsConfig

fun MobileAdsConfigResponse.toDomainModel() = MobileAdsConfig(
    enabled ?: false,
    adSdksResponse.toDomainModel(),
    this.placements?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
)
