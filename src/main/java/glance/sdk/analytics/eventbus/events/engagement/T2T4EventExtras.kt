/*
 * Holds the optional dismiss type that T2T4Event serializes into its extras string.
 */
package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep

@Keep
data class T2T4EventExtras(
    val dismissType: String? = null
)
