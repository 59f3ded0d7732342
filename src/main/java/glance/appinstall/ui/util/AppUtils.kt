/*
 * Answers through PackageManager whether a package is installed and which intent starts it.
 */
package glance.appinstall.ui.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** The installed apps as the one-click install sees them. */
class AppUtils(private val context: Context) {
    /**
     * Only NameNotFoundException is caught, so a missing package gives false.
     */
    fun isAppInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The result is null when the app has no launcher activity. NEW_TASK lets the intent start
     * from a non-activity context.
     */
    fun getLaunchIntent(packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
