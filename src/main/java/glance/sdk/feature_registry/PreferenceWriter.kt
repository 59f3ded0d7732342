/*
 * Stores one boolean through apply, and Java callers reach it through the class PreferenceWriter.
 */
@file:JvmName("PreferenceWriter")

package glance.sdk.feature_registry

import android.content.SharedPreferences

internal fun SharedPreferences.putBooleanPref(key: String, defValue: Boolean) =
    edit().putBoolean(key, defValue).apply()
