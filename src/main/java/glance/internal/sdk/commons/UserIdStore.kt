/*
 * Holds the current user id, falls back to the OEM id, and saves a newly set id to preferences.
 */
package glance.internal.sdk.commons

import android.content.SharedPreferences

class UserIdStore(private val preferences: SharedPreferences, override val oemUserId: String, private var userId: String?) : UserManager {

    override fun getUserId() = userId ?: oemUserId

    override fun setUserId(newUserId: String?) {
        // A null or empty id, the OEM id or the current id leaves both memory and preferences
        // untouched.
        if (newUserId.isNullOrEmpty() || newUserId == oemUserId || newUserId == userId) return
        userId = newUserId
        newUserId?.let {
            preferences.edit().putString("glance.userid", newUserId).apply()
        }
    }
}
