/*
 * Describes a bundle parsed from JSON: its id, name, icon URL, a BundleCta and a web Cta from the
 * content model. Because it is Serializable, Java serialization of it fails at runtime unless its
 * nested objects are serializable too.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.content.sdk.model.Cta
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class BundleConfig(
    @JsonProperty("id")
    val id: String?,

    @JsonProperty("name")
    val name: String?,

    @JsonProperty("icon")
    val iconUrl: String?,

    @JsonProperty("cta")
    val cta: BundleCta?,

    @JsonProperty("webCta")
    val webCta: Cta?,
) : Serializable
