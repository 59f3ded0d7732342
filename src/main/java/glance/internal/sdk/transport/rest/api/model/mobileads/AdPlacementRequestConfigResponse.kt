package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and every field is nullable, so absent keys give null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdPlacementRequestConfigResponse(
    @JsonProperty("farp")
    val firstAdRequestPosition: Int?,
    @JsonProperty("corrReq")
    val correlateRequests: Boolean?,
    @JsonProperty("mac")
    val multiAdUnitCaching: Boolean?,
    @JsonProperty("rfT")
    val refreshTime: Int?,
    @JsonProperty("banner")
    val banner: Boolean?
)
