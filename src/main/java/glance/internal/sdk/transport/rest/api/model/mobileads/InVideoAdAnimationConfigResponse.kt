/*
 * Carries in-video ad entry and exit animation durations in milliseconds, read from entAnimDurMs
 * and extAnimDurMs.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonProperty

data class InVideoAdAnimationConfigResponse(
    @param:JsonProperty("entAnimDurMs") val entryAnimationDurationMillis: Long?,
    @param:JsonProperty("extAnimDurMs") val exitAnimationDurationMillis: Long?,
)
