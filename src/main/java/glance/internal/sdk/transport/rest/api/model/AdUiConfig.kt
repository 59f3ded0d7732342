/*
 * Carries optional ad display settings read from JSON; null fields are left out when written back
 * and unknown keys are ignored when read.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdUiConfig(
    @JsonProperty("fsnAdvertiserName") val fsnAdvertiserName: String? = null,
    @JsonProperty("isSpOAdsE") val isSponsoredOverlayAdsEnabled: Boolean? = null,
    @JsonProperty("autoNext") val autoNext: Boolean? = null,
    @JsonProperty("autoNextDelayMs") val autoNextDelayMs: Long? = null
)
