/*
 * Holds one optional swipe flag bound to JSON by Jackson, skipping unknown keys when it is read.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.commons.proguard.annotation.Keep
import java.io.Serializable

/**
 * A null flag is left out when written, so absent and false stay distinct.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class WallpaperArtConfigTransport(
  @JsonProperty("enabledOnSwipe") val enabledOnSwipe: Boolean?,
):Serializable
