/*
 * Holds one optional periodicFactor read from JSON, and is Serializable for Java serialization.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import glance.internal.sdk.commons.proguard.annotation.Keep

import java.io.Serializable

/**
 * Unknown JSON keys are skipped on read, and a null factor is left out on write.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class JobsConfig(
    @JsonProperty("periodicFactor")
    val periodicFactor: Float? = null
):Serializable
