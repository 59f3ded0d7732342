package com.selrofen.injector.ui.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import glance.ui.sdk.navigation.NavigationCallback
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.UnlockAnalyticsData

/**
 * Opens a path from the bubbles activity, in place of any open CTA; the parameters go along as
 * extras.
 */
internal class NavigationCallbackImpl(
    private val context: AppCompatActivity,
    private val navController: NavigationController,
) : NavigationCallback {
    override fun navigate(unlockAnalytics: UnlockAnalyticsData?, path: String?, parms: MutableMap<String, Any>?) {
        path ?: return
        navController.canNavigateTo(path)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
        parms?.forEach { (key, value) -> intent.putExtra(key, value.toString()) }
        unlockAnalytics?.glanceId?.let { intent.putExtra("glanceId", it) }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No screen takes the path.
        }
    }
}
