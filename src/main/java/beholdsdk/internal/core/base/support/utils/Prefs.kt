/*
 * Wraps one private preferences file; init must run before any get or put, or the lateinit field
 * throws.
 */
package beholdsdk.internal.core.base.support.utils

import android.content.Context
import android.content.SharedPreferences

/** The Behold SDK's key-value store (its own shared preferences file). */
object Prefs {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("behold_sdk", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = preferences.getString(key, null)
    /**
     * Returns 0 for a missing key, so a stored 0 and absence look alike.
     */
    fun getLong(key: String): Long = preferences.getLong(key, 0L)
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
