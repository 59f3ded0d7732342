package com.dorririx.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a deep link: in this app when one of its screens takes the link, else with whatever the
 * phone opens it with. The extras travel with the link.
 */
class DeepLinkHandler private constructor() {

    fun openDeepLink(activity: Activity, deepLink: String, source: String?, extras: Bundle?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        extras?.let { intent.putExtras(it) }
        val inApp = Intent(intent).setPackage(activity.packageName)
        val target = if (inApp.resolveActivity(activity.packageManager) != null) inApp else intent
        return try {
            activity.startActivity(target)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        private val handler by lazy { DeepLinkHandler() }

        @JvmStatic
        fun getInstance(): DeepLinkHandler = handler
    }
}
