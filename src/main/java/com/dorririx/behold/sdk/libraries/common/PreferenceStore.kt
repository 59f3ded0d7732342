package com.dorririx.behold.sdk.libraries.common

import beholdsdk.internal.core.base.support.utils.Prefs

/** The SDK's flags and counters, kept in its preferences. */
object PreferenceStore {
    fun getInt(key: String): Int = Prefs.getLong(key).toInt()
    fun getBoolean(key: String): Boolean = Prefs.getLong(key) != 0L
    fun putBoolean(key: String, value: Boolean) = Prefs.putLong(key, if (value) 1L else 0L)
}
