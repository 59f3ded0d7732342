/*
 * Parcelable envelope carrying an ActionBarCtaDataResponse under the JSON key "data". Unknown keys
 * are ignored, and data defaults to null.
 */
package glance.internal.sdk.transport.rest.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Parcelize
data class ActionBarCtaResponse(
    @JsonProperty("data") val data: ActionBarCtaDataResponse? = null
): Parcelable
