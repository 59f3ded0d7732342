package com.dorririx.common.network

import android.content.pm.PackageInfo
import com.dorririx.common.utils.AppContextHolder

/** The host app's package information, as the live modules' requests and pages report it. */
class AppInfoProvider private constructor() {
    /** Null when the package manager can't tell (the package is not installed as such). */
    val packageInfo: PackageInfo?
        get() = AppContextHolder.application.let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0)
            } catch (e: Exception) {
                null
            }
        }

    companion object {
        private val shared by lazy { AppInfoProvider() }

        @JvmStatic
        fun getInstance(): AppInfoProvider = shared
    }
}
