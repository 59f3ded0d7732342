package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Remote config for the "Coming Up" nudge.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ComingUpNudgeConfig(
    @JsonProperty("enable") val enable: Boolean?,
    @JsonProperty("delayMs") val delayMs: Long?,
    @JsonProperty("timerEnabled") val timerEnabled: Boolean?,
    @JsonProperty("articleTimerMs") val articleTimerMs: Long?,
    @JsonProperty("showOnVideoPercentage") val showOnVideoPercentage: Int?,
)
