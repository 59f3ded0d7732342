package com.dorririx.common.user

import android.content.Context

/**
 * The current user as the host's sign-in stored it (preferences "live_login", keys uid and uname);
 * null while nobody is signed in.
 */
class LoginUserConfig(private val context: Context) {
    fun currentUser(): LoginUser? {
        val prefs = context.getSharedPreferences("live_login", Context.MODE_PRIVATE)
        val uid = prefs.getString("uid", null) ?: return null
        return UserProfile(uid, prefs.getString("uname", null))
    }

    /** The signed-in user's id; null while nobody is signed in. */
    fun getUserId(): String? = (currentUser() as? UserProfile)?.userId

    /** The name a guest gave to join a live show (the guest name pop-up). */
    fun saveGuestName(name: String) {
        context.getSharedPreferences("live_login", Context.MODE_PRIVATE).edit().putString("guest_name", name).apply()
    }
}
