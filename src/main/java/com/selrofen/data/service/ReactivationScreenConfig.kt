/*
 * Holds an optional reactivation cool-off interval in milliseconds, read from JSON that may carry
 * unknown keys, which are ignored.
 */
package com.selrofen.data.service

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ReactivationScreenConfig(
    @JsonProperty("cool_off_interval_in_ms") val coolOffDurationInMs: Long? = null
)
