/*
 * Parcelable Jackson model holding an action bar call-to-action's settings: target glance, type,
 * auto-scroll timing, close and click behaviour, trigger point and items. Every field is nullable.
 */
package glance.internal.sdk.transport.rest.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON keys are ignored. The key isSwipeUpAnimEnabled maps to isSwipeUpAnimationEnabled.
 * Constructor defaults are -1 for autoScrollMs, false for showClose and isFullyClickable, and null
 * for the rest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Parcelize
data class ActionBarCtaDataResponse(
    @JsonProperty("glanceId") val glanceId: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("autoScrollMs") val autoScrollMs: Long? = -1,
    @JsonProperty("showClose") val showClose: Boolean? = false,
    @JsonProperty("isFullyClickable") val isFullyClickable: Boolean? = false,
    @JsonProperty("isSwipeUpAnimEnabled") val isSwipeUpAnimationEnabled: Boolean? = null,
    @JsonProperty("triggerPoint") val triggerPoint: TriggerPointResponse? = null,
    @JsonProperty("items") val items: List<ActionBarItemResponse>? = null
): Parcelable
