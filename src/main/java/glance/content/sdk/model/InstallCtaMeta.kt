package glance.content.sdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An install button of the confirmation screen; it shows only where its visibility flag (on the
 * lockscreen or off it) is true.
 */
data class InstallCtaMeta(
    @SerializedName("visibleOnLs") val visibleOnLs: Boolean? = null,
    @SerializedName("visibleOnUls") val visibleOnUls: Boolean? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("textSize") val textSize: Float? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("bgColor") val bgColor: String? = null
) : Serializable
