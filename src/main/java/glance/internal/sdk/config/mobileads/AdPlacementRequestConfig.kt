/*
 * Groups ad placement request settings; only refreshTime is nullable, and the companion constants
 * match the other four fields without being constructor defaults.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdPlacementRequestConfig(
    val firstAdRequestPosition: Int,
    val correlateRequests: Boolean,
    val multiAdUnitCaching: Boolean,
    val refreshTime: Int?,
    val bannerEnabled: Boolean
) {
    companion object {
        const val DEF_FIRST_AD_REQUEST_POSITION = 0
        const val DEF_CORRELATE_REQUESTS = false
        const val DEF_MULTI_AD_UNIT_CACHING = false
        const val DEF_BANNER_ENABLED = false
    }
}
