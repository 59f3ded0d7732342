package glance.content.sdk.model.bubbles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Meta information of a served glance that has not been seen.
 *
 * @param glanceId id of the unseen glance.
 * @param servedAtInSecs time at which the glance was served, in seconds.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UnseenGlanceMeta(
    @get:JsonProperty("glanceId") val glanceId: String,
    @get:JsonProperty("servedAtInSecs") val servedAtInSecs: Long,
)
