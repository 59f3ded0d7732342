/*
 * Groups the optional Google and InMobi SDK settings, and either may be null.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdSdks internal constructor(
    val googleSdkConfig: AdSdkConfig?,
    val inmobiSdkConfig: AdSdkConfig?
)
