/*
 * Parsed display settings for an ad placement, read from short JSON keys; unknown keys are ignored
 * and null fields are left out on writing.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdPlacementDisplayConfigResponse(
    @JsonProperty("cp")
    val ctaPrefix: String?,
    @JsonProperty("par")
    val preferredAspectRatio: Int?,
    @JsonProperty("msar")
    val maxSupportedAspectRatio: Float?,
    @JsonProperty("vid")
    val videoAdsEnabled: Boolean?
)
