/*
 * Groups display settings for an ad placement; every field except videoAds may be null.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdPlacementDisplayConfig(
    val ctaPrefix: String?,
    val preferredAspectRatio: Int?,
    val maxSupportedAspectRatio: Float?,
    val videoAds: Boolean
) {
    companion object {
        const val DEF_VIDEO_ADS = false
    }
}
