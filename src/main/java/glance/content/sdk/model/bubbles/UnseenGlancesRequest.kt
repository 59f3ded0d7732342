package glance.content.sdk.model.bubbles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the online feed's unseen-glances report: the user whose served glances were not seen.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnseenGlancesRequest(
    @get:JsonProperty("userId") val userId: String?,
)
