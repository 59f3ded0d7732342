package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped on reading and null fields are left out on writing; every field is
 * nullable, so a missing key gives null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdPlacementConfigResponse(
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("dispCfg")
    val displayConfig: AdPlacementDisplayConfigResponse?,
    @JsonProperty("reqCfg")
    val requestConfig: AdPlacementRequestConfigResponse?,
    @JsonProperty("rp")
    val retryPolicy: AdPlacementRetryPolicyResponse?,
    @JsonProperty("srcs")
    val adSources: List<AdSourceConfigResponse?>?,
    @JsonProperty("bfSrcs")
    val backfillSources: List<AdSourceConfigResponse?>?,
    @JsonProperty("lsAdCfg")
    val lsAdConfig: LsAdConfigResponse?
)
