/*
 * Wraps one on/off switch read from JSON, with unknown keys ignored. isEnabled is non-null and its
 * Kotlin default is true.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class T2T4TransportConfig(
    @JsonProperty("isEnabled")
    val isEnabled: Boolean = true
)
