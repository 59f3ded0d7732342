/*
 * Maps the nullable in-video ad response to domain config, putting a fixed default in place of
 * each absent field.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import glance.internal.sdk.config.mobileads.InVideoAdAnimationConfig
import glance.internal.sdk.config.mobileads.InVideoAdConfig

/**
 * Accepts a null receiver and then gives all defaults, such as a 5000 ms duration and a break at
 * 95 percent.
 */
internal fun InVideoAdConfigResponse?.toDomainModel(): InVideoAdConfig {
    return InVideoAdConfig(
        this?.enabled ?: false,
        this?.adDurationMillis ?: 5000L,
        this?.adBreakPercentage ?: 95,
        this?.animationConfig.toDomainModel(),
        this?.adCloseTimerDelayMillis ?: 2000L,
        this?.adRequestOnVideoPlay ?: false,
        this?.adRequestOnVideoPlayDelay ?: 0L,
    )
}

/**
 * A null animation config gives 800 ms for both entry and exit.
 */
internal fun InVideoAdAnimationConfigResponse?.toDomainModel(): InVideoAdAnimationConfig {
    return InVideoAdAnimationConfig(
        this?.entryAnimationDurationMillis ?: 800L,
        this?.exitAnimationDurationMillis ?: 800L
    )
}
