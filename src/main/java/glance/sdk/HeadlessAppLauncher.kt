/*
 * Implements the install launcher by starting an activity with the package id in the "packageName"
 * extra. FLAG_ACTIVITY_NEW_TASK is set so that any Context, not only an Activity, can start it.
 */
package glance.sdk

import android.content.Context
import android.content.Intent
import glance.appinstall.sdk.InstallLauncher
import glance.sdk.activity.RealmeHeadlessAppOpenActivity

class HeadlessAppLauncher : InstallLauncher {

    override fun launch(context: Context, appPackageId: String) {
        val intent = Intent(context, RealmeHeadlessAppOpenActivity::class.java).apply {
            putExtra("packageName", appPackageId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    companion object
}
