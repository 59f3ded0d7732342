/*
 * Describes a tab animation whose JSON keys differ from the Kotlin names. The non-null delay and
 * repeat count default to zero.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * shouldShowOnSelectedState is nullable, yet it defaults to false rather than null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TabAnimation(
    @JsonProperty("lottieAnimationUrl")
    val url: String? = null,
    @JsonProperty("animationDelay")
    val delay: Long = 0L,
    @JsonProperty("animationRepeatCount")
    val repeatCount: Int = 0,
    @JsonProperty("shouldShowOnSelectedState")
    val shouldShowOnSelectedState: Boolean? = false
)
