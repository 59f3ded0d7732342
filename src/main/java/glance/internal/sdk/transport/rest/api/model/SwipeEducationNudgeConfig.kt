/*
 * Carries swipe education nudge settings from JSON, with unknown keys ignored and null fields
 * dropped on output.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No field has a default, so Kotlin callers must pass all four values explicitly, null included.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SwipeEducationNudgeConfig(
        @JsonProperty("enable") val enable: Boolean?,
        @JsonProperty("articleDurationMs") val articleDurationMs: Long?,
        @JsonProperty("videoCompletionPercentage") val videoCompletionPercentage: Int?,
        @JsonProperty("showOnVideoCompletion") val showOnVideoCompletion: Boolean?
)
