package com.shop.common.api.sharedPref

/** The shop tab's key-value store (the signed-in ids, the saved config). */
interface SharedPrefStore {
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String?)
}
