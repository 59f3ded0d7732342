package glance.content.sdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app's rank in its store category.
 */
data class CategoryInfo(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("category") val category: String? = null
) : Serializable
