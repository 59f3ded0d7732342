/*
 * Carries the fields attached to unlock-flow analytics events; only sessionId is required.
 */
package glance.ui.sdk.navigation

data class UnlockAnalyticsData(
    val glanceId: String?,
    val backPressDestination: Int?,
    val impressionId: String?,
    val mode: String?,
    val sessionId: Long
)
