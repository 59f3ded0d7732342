/*
 * Declares the stored user agent, its fetch time and WebView version.
 */
package glance.internal.sdk.config.useragent

interface IUserAgentPreferences {
    var lastFetchedUserAgent: Long
    var userAgent: String?
    var webViewVersion: String?
}
