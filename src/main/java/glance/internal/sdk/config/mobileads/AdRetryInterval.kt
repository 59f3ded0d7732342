/*
 * Holds the from and until bounds of a retry interval; defaultInterval builds the 15 to 30 pair
 * from the constants.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdRetryInterval(
    val from: Int,
    val until: Int
) {
    companion object {
        const val DEF_INTERVAL_FROM = 15
        const val DEF_INTERVAL_UNTIL = 30

        fun defaultInterval() = AdRetryInterval(DEF_INTERVAL_FROM, DEF_INTERVAL_UNTIL)
    }
}
