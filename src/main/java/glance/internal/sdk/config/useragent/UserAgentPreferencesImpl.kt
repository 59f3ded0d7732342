/*
 * Keeps the user agent, its fetch time and the WebView version in SharedPreferences under fixed
 * keys. With null SharedPreferences, reads return 0 or null and writes do nothing.
 */
package glance.internal.sdk.config.useragent

import android.content.SharedPreferences

class UserAgentPreferencesImpl(
    private val sharedPreferences: SharedPreferences?,
) : IUserAgentPreferences {

    override var lastFetchedUserAgent: Long
        get() = sharedPreferences?.getLong("glance.user.agent.refreshTime", 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()?.putLong("glance.user.agent.refreshTime", value)?.apply()
        }

    override var userAgent: String?
        get() = sharedPreferences?.getString("glance.user.agent", null)
        set(value) {
            // Null or empty values are skipped, so this setter can never clear a stored agent.
            if (!value.isNullOrEmpty()) {
                sharedPreferences?.edit()?.putString("glance.user.agent", value)?.apply()
            }
        }

    override var webViewVersion: String?
        get() = sharedPreferences?.getString("glance.webview.version", null)
        set(value) {
            if (!value.isNullOrEmpty()) {
                sharedPreferences?.edit()?.putString("glance.webview.version", value)?.apply()
            }
        }

}
