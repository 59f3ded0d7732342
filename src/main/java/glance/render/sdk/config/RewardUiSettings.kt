package glance.render.sdk.config

import android.content.SharedPreferences

/** The rewards screen's settings in the UI SDK's preferences: the page it opens when no link names one. */
class RewardUiSettings(private val preferences: SharedPreferences) {
    val menuUri: String?
        get() = preferences.getString("glance.reward.menu.uri", null)
}
