/*
 * Groups two AdSdkConfigResponse entries under the keys "gma" and "inmobi". Either entry may be
 * absent and unknown keys are ignored.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdSdksResponse(
    @param:JsonProperty("gma") val googleSdkConfig: AdSdkConfigResponse?,
    @param:JsonProperty("inmobi") val inmobiSdkConfig: AdSdkConfigResponse?,
)
