package glance.ui.sdk.utils

import android.content.SharedPreferences
import glance.ui.sdk.settings.HighlightsSettings

/**
 * The highlights feed's stored settings (BubbleComponent2's preferenceHelperProvider for the view
 * model's HighlightsSettings), kept in the content SDK's shared preferences.
 */
class PreferenceHelper(private val preferences: SharedPreferences) : HighlightsSettings {
    override fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
}
