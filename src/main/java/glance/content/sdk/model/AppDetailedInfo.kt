package glance.content.sdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Store-page details of a promoted app, shown on the install confirmation screens. Every value
 * may be missing; colours are colour strings.
 */
data class AppDetailedInfo(
    @SerializedName("templateId") val templateId: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("sizeInMb") val sizeInMb: String? = null,
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("downloadCount") val downloadCount: String? = null,
    @SerializedName("reviewCount") val reviewCount: String? = null,
    @SerializedName("screenshotUrls") val screenshotUrls: ArrayList<String>? = null,
    @SerializedName("carouselImages") val carouselImages: List<String>? = null,
    @SerializedName("categoryInfo") val categoryInfo: CategoryInfo? = null,
    @SerializedName("tag") val tag: Tag? = null,
    @SerializedName("bgColor") val bgColor: List<String>? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("installNowCta") val installNowCta: InstallCtaMeta? = null,
    @SerializedName("installLaterCta") val installLaterCta: InstallCtaMeta? = null
) : Serializable
