/*
 * Describes a screen rule with a title, a description and two buttons, each button with its own
 * label and action string. Short JSON keys such as desc, pBtn and nAction are mapped to longer
 * property names.
 */
package glance.internal.sdk.transport.rest.api.model.unlock

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public data class RecursiveScreenRule(
  @JsonProperty("enabled")
  val enabled: Boolean = false,
  @JsonProperty("title")
  val title: String = "",
  @JsonProperty("desc")
  val description: String = "",
  @JsonProperty("pBtn")
  val positiveText: String = "",
  @JsonProperty("nBtn")
  val negativeText: String = "",
  @JsonProperty("pAction")
  val positiveAction: String = "",
  @JsonProperty("nAction")
  val negativeAction: String = "",
) : Serializable
