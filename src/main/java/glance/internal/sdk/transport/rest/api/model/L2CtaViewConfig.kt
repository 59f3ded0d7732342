/*
 * Holds two nullable flags read from JSON, and is Serializable.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * The JSON key fsEnabled maps to the property enabled, and neither field has a default. Unknown
 * keys are ignored, and null flags are dropped on write.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class L2CtaViewConfig(
        @JsonProperty("fsEnabled")
        val enabled:Boolean?,
        @JsonProperty("showNavBar")
        val showNavBar:Boolean?
):Serializable
