package glance.content.sdk.model.bubbles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param gid id of the glance for which AWI has happened.
 * @param widgetId id of clicked aw.
 * @param tapCount no. of taps.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ActionWidgetInteractionData(
    @get:JsonProperty("gid") val gid: String?,
    @get:JsonProperty("widgetId") val widgetId: String?,
    @get:JsonProperty("tapCount") val tapCount: Int?,
)
