/*
 * Holds three optional flags bound to JSON by Jackson: unknown keys are skipped when reading, null
 * flags are dropped when writing, and a missing key yields null rather than false.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.commons.proguard.annotation.Keep
import java.io.Serializable

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class TypeXToType2ConfigTransport(
  @JsonProperty("enable") val enable: Boolean?,
  @JsonProperty("isResetEnabled") val isResetEnabled: Boolean?,
  @JsonProperty("isOverriddenEnabled") val isOverriddenEnabled: Boolean?
):Serializable
