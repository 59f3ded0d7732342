/*
 * Holds an interim screen rule read from JSON: an on/off flag, a title and an optional confetti
 * flag. Unknown JSON keys are ignored.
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
public data class InterimScreenRule(
  @JsonProperty("enabled")
  val enabled: Boolean = false,
  @JsonProperty("title")
  val title: String = "",
  @JsonProperty("showConfetti")
  val showConfetti: Boolean? = null,
) : Serializable
