/*
 * Builds LsAdConfig with enabled set to false and ecpm set to 0 when absent, while the other
 * fields pass through as they are.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.LsAdConfig

internal fun LsAdConfigResponse.toDomainModel() = LsAdConfig(
    enabled ?: false,
    adUnit,
    ecpm ?: 0f,
    adExpirySecs,
    minRequestIntervalSecs,
)
