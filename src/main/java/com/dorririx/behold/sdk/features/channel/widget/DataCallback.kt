package com.dorririx.behold.sdk.features.channel.widget

/** A picker's report to its screen: its value changed, or it failed. */
interface DataCallback {
    fun onDataChanged(vararg data: Any?)
    fun onDataError(vararg data: Any?)
}
