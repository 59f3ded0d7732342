/*
 * Shared permission utilities. It checks grants with the platform, requests permissions through an
 * activity resolved from a context, and opens this app's settings page. It also decides whether a
 * denied set should go to settings instead of a new prompt. hasPermissions is the base check, and
 * the single-permission and media-list helpers build on it. shouldShowRationale also reads a
 * per-permission int from SharedPrefHelper, and a missing key yields the default -2.
 */
package com.dorririx.core.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.util.sharedPref.SharedPrefHelper
import com.dorririx.reporting_api.CrashReporter

object PermissionHelper {

    private val pendingCallbacks = SparseArray<PermissionCallback>()

    /**
     * Built on first access from the core component factory. The !! throws NullPointerException if
     * that factory is null at that moment.
     */
    val crashReportingManager: CrashReporter by lazy {
        CoreComponentHolder.coreDelegate._componentFactory!!().getCrashReporter()
    }

    @JvmField
    val mediaPermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    )

    /**
     * Returns the granted subset of mediaPermissions in array order, or an empty list when none
     * are granted.
     */
    fun getGrantedPermissions(context: Context): List<String> {
        val permissions = ArrayList<String>()
        for (permission in mediaPermissions) {
            if (isPermissionGranted(context, permission)) {
                permissions.add(permission)
            }
        }
        return permissions
    }

    /**
     * Every permission is checked before any result is inspected. The first non-granted result
     * gives false, and an empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        val results = ArrayList<Int>(permissions.size)
        for (permission in permissions) {
            results.add(ContextCompat.checkSelfPermission(context, permission))
        }
        for (result in results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return hasPermissions(context, arrayOf(permission))
    }

    fun openAppSettings(context: Context) {
        val uri = Uri.fromParts("package", context.packageName, null)
        // Opens the app details screen in system settings for this package.
        context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
    }

    fun requestPermissions(context: Context, permission: Array<String>, requestCode: Int) {
        // The cast throws ClassCastException unless the resolved object is an AppCompatActivity.
        val activity = androidx.compose.animation.core.b_2.c0(context) as AppCompatActivity
        ActivityCompat.requestPermissions(activity, permission, requestCode)
    }

    // True when nothing is missing, or when every missing permission was asked for before
    // and the system no longer shows a rationale for it.
    fun shouldShowRationale(activity: Activity, permissions: Array<String>?): Boolean {
        // A null array skips this block and returns false.
        permissions?.run {
            val permList = ArrayList<String>()
            for (permission in this) {
                if (!isPermissionGranted(activity, permission)) {
                    permList.add(permission)
                }
            }
            if (permList.isEmpty()) {
                return true
            }
            for (perm in permList) {
                // Example: CAMERA is missing, no rationale is shown, and an int is stored under
                // its name, so the result is true. With nothing stored, getInt returns -2 and the
                // result is false.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        perm
                    ) || SharedPrefHelper.instance.getInt(perm, -2) == -2
                ) {
                    return false
                }
            }
            return true
        }
        return false
    }

}
