package glance.render.sdk.webBridges

import android.content.Context
import android.webkit.JavascriptInterface

/** Makes the web pages' `PreferencesStore` bridge: string values the pages keep on the device. */
class PreferencesJsBridgeFactory(private val context: Context) {
    fun create(): PreferencesJsBridge = PreferencesJsBridge(context.getSharedPreferences("js_preferences", Context.MODE_PRIVATE))

    class PreferencesJsBridge(private val preferences: android.content.SharedPreferences) {
        @JavascriptInterface
        fun getString(key: String): String? = preferences.getString(key, null)

        @JavascriptInterface
        fun putString(key: String, value: String?) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
