/*
 * Gson-mapped entry pairing an asset URL with its local file name.
 */
package glance.ui.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Asset(
    @SerializedName("url") val url: String,
    @SerializedName("file") val file: String
)
