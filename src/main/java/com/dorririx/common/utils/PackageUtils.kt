package com.dorririx.common.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    /** False with no context, or when the package is not installed. */
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
