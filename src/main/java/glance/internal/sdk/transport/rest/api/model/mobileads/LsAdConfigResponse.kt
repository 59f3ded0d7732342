/*
 * Holds the ad config parsed from JSON under short keys. Enabled has no default value, while the
 * other fields default to null when omitted in code.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class LsAdConfigResponse(
    @JsonProperty("enabled") val enabled: Boolean?,
    @JsonProperty("au") val adUnit: String? = null,
    @JsonProperty("eScore") val ecpm: Float? = null,
    @JsonProperty("aes") val adExpirySecs: Long? = null,
    @JsonProperty("mris") val minRequestIntervalSecs: Long? = null,
)
