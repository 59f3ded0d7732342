/*
 * Immutable per-SDK ad settings that can be built only inside this module, with a null-tolerant
 * check for whether the SDK is on.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdSdkConfig internal constructor(
    val enabled: Boolean,
    val initWithGlanceSdk: Boolean,
    val adsDifferentiationEnabled: Boolean,
    val adInfoCacheEnabled: Boolean,
    val accountId: String?
) {
    companion object
    {
        // These are fallback values, and ad info caching is the only one that defaults to on.
        internal const val DEF_ENABLED : Boolean = false
        internal const val DEF_INIT_WITH_GLANCE_SDK : Boolean = false
        internal const val DEF_ADS_DIFF_ENABLED : Boolean = false
        internal const val DEF_AD_INFO_CACHE_ENABLED : Boolean = true
    }
}

/**
 * Null counts as disabled, so callers can test a missing config without a null check.
 */
val AdSdkConfig?.isEnabled : Boolean
    get() = this != null && this.enabled
