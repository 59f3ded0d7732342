/*
 * JSON model for a lockscreen state operation and its integer value.
 */
package com.selrofen.lockscreen.state.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
data class GlanceUserLsStateData(
    @JsonProperty("operation")
    val operation : String? = null,
    @JsonProperty("value")
    val userLsState:Int? = null
) : Serializable
