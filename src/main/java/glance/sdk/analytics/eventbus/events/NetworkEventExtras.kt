/*
 * Carries network-related event data as an immutable data class; only the two capability flags
 * default to null, so every other field, including the nullable resBgStatus, must be passed at
 * construction.
 */
package glance.sdk.analytics.eventbus.events

import androidx.annotation.Keep

@Keep
data class NetworkEventExtras(
    val eventType: String,
    val networkType: String,
    val isConnected: Boolean,
    val timestamp: Long,
    val capabilityInternet: Boolean? = null,
    val capabilityValidated: Boolean? = null,
    val isDozeMode: Boolean,
    val peekId: String,
    val legacyNw: Boolean,
    val pwSaveMode: Boolean,
    val resBgStatus: Int?
)
