/*
 * Holds a bundle's call-to-action link and label from JSON; Serializable so it can be written out
 * inside a serialized BundleConfig.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class BundleCta(
    @JsonProperty("url")
    val url: String?,

    @JsonProperty("text")
    val text: String?
) : Serializable
