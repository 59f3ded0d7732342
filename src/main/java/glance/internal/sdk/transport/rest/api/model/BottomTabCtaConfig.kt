/*
 * Describes a bottom tab call-to-action parsed from JSON, using the content model's Cta type;
 * nulls are dropped on output and unknown keys skipped.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.content.sdk.model.Cta

@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class BottomTabCtaConfig(
    @JsonProperty("enabled") val enabled :Boolean?,
    @JsonProperty("isSponsored") val isSponsored : Boolean?,
    @JsonProperty("cta") val cta: Cta?
)
