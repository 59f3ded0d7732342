package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
internal data class InVideoAdConfigResponse(
    @JsonProperty("enabled") val enabled: Boolean?,
    @JsonProperty("adDurMs") val adDurationMillis: Long?,
    @JsonProperty("adBrPct") val adBreakPercentage: Int?,
    @JsonProperty("animConfig") val animationConfig: InVideoAdAnimationConfigResponse?,
    @JsonProperty("adCloseTimDelayMs") val adCloseTimerDelayMillis: Long?,
    @JsonProperty("adReqOnPlay") val adRequestOnVideoPlay: Boolean?,
    @JsonProperty("adReqDelay") val adRequestOnVideoPlayDelay: Long?
)
