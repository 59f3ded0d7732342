/*
 * Reads and writes strings in a private SharedPreferences file that is opened once per instance.
 */
package com.shop.common.impl.sharedPref

import android.app.Application
import android.content.Context
import com.shop.common.api.sharedPref.SharedPrefStore

/** [SharedPrefStore] over the shop tab's own SharedPreferences file. */
class SharedPrefWrapperImpl(application: Application) : SharedPrefStore {
    private val prefs = application.getSharedPreferences("shop_prefs", Context.MODE_PRIVATE)

    override fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    /**
     * apply writes to disk in the background, so this returns before the write finishes; a null
     * value removes the key.
     */
    override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
