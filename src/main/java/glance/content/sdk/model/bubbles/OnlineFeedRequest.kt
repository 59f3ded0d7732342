/*
 * Carries glance interaction records, action widget tap records and unseen glance metadata as one
 * JSON object, each list under its JsonProperty key.
 */
package glance.content.sdk.model.bubbles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The lists are non-null, so NON_NULL never drops them, and an empty list is still written as [].
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OnlineFeedRequest(
    @get:JsonProperty("glanceInteractionData") val glanceInteractionData: List<GlanceInteractionData>,
    @get:JsonProperty("actionWidgetInteractionData") val actionWidgetInteractionData: List<ActionWidgetInteractionData>,
    @get:JsonProperty("unseenIds") val unseenIds: List<UnseenGlanceMeta>,
)
