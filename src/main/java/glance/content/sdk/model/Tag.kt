package glance.content.sdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A small label with an optional icon shown beside the app name.
 */
data class Tag(
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("bgColor") val bgColor: String? = null
) : Serializable
