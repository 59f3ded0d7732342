package com.dorririx.behold.sdk.libraries.common

/** Set while the SDK's first screen has not been attached yet in this process. */
object SdkLaunchState {
    @Volatile private var firstLaunch = true

    fun isFirstLaunch() = firstLaunch

    fun makeInitFalse() {
        firstLaunch = false
    }
}
