package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdPlacementRetryPolicy(
    val intervalRange: AdRetryInterval,
    val retryCount: Int,
    /** Seconds to wait after the last retry failed (the response's "cop"). */
    val coolOffPeriod: Int? = null,
) {
    /**
     * Only retryCount has a default here; AdRetryInterval holds the interval defaults.
     */
    companion object {
        const val DEF_RETRY_COUNT = 3
    }
}
