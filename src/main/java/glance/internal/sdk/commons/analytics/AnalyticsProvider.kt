/*
 * Declares one call that reports a screen to analytics by its name.
 */
package glance.internal.sdk.commons.analytics

interface AnalyticsProvider {
    fun trackScreen(screenName: String)
}
