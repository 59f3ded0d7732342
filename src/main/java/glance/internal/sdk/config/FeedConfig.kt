/*
 * Holds the feed settings, with no constructor defaults. The companion only offers default values
 * for page size, next-page threshold and viewability threshold.
 */
package glance.internal.sdk.config

data class FeedConfig(
    val enabled: Boolean,
    val pageSize: Int,
    val nextPageThreshold: Int,
    val l2MuteState: Boolean,
    val viewabilityThreshold: Float
) {
    companion object Defaults {
        const val pageSize = 10
        const val nextPageThreshold = 3
        const val viewabilityThreshold = 0.25f
    }
}
