/*
 * Holds mute-toggle tap settings read from JSON. Every field is nullable and defaults to null, so
 * an unset value stays null and is left out when the object is written back.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MuteToggleTapConfig(
        @JsonProperty("isMuteToggleTapEnabled")
        val isMuteToggleTapEnabled: Boolean? = null,
        @JsonProperty("showMuteToggleNudge")
        val showMuteToggleNudge: Boolean? = null,
        @JsonProperty("muteToggleNudgeDurationMillis")
        val muteToggleNudgeDurationMillis: Int? = null
)
