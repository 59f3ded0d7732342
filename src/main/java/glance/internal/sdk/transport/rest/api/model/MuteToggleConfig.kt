/*
 * Two optional mute settings read from JSON: the bottomMuteEnabled flag and the
 * toggleMuteNudgeTimer integer.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored and nulls are omitted on write. Unlike the sibling configs, this class
 * is not Serializable.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MuteToggleConfig(
    @JsonProperty("bottomMuteEnabled")
    val bottomMuteEnabled: Boolean? = null,
    @JsonProperty("toggleMuteNudgeTimer")
    val toggleMuteNudgeTimer: Int? = null
)
