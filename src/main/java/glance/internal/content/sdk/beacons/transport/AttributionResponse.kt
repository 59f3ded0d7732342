/*
 * Carries an attribution response's transaction id, read from JSON key transaction_id by Gson or
 * Jackson; null when the key is absent.
 */
package glance.internal.content.sdk.beacons.transport

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

@Keep
internal data class AttributionResponse(

    @SerializedName("transaction_id")
    @get:JsonProperty("transaction_id")
    val transactionId: String? = null

)
