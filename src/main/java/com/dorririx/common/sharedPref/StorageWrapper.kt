package com.dorririx.common.sharedPref

import android.content.Context
import android.content.SharedPreferences

/** One preference file of the live modules, with the typed writes its callers make. */
class StorageWrapper(context: Context, storageName: String) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(storageName, Context.MODE_PRIVATE)

    fun getInt(key: String): Int = sharedPreferences.getInt(key, 0)

    fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    /** Stores [value] under [key] (Long, Int, Boolean, String; null removes the key). */
    fun setParamStore(value: Any?, key: String) {
        sharedPreferences.edit().apply {
            when (value) {
                null -> remove(key)
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
