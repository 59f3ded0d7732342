/*
 * Gson-mapped wrapper for the asset entry list stored under "map".
 */
package glance.ui.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssetMap(
    @SerializedName("map") val map: List<Asset>
)
