package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Placements may contain null entries, which mapping drops instead of failing the whole config.
 */
@JsonIgnoreProperties(ignoreUnknown = true) // Ignore unknown keys during deserialization
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MobileAdsConfigResponse(
    @JsonProperty("enabled") val enabled: Boolean?,
    @JsonProperty("sdks") val adSdksResponse: AdSdksResponse?,
    @JsonProperty("plms") val placements: List<AdPlacementConfigResponse?>?,
)
