/*
 * Holds two nullable Int values, preA and postA; @Keep stops shrinkers from removing it.
 */
package glance.sdk.analytics.eventbus.events

import androidx.annotation.Keep

@Keep
data class CleanupAnalytics(
    val preA: Int?,
    val postA: Int?
)
