/*
 * Listens for package add, replace and remove broadcasts. When the affected package is the current
 * WebView provider, it records an exception and kills the app's own process.
 */
package glance.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import glance.internal.sdk.commons.Logger

class WebViewUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent ?: return
            when (action.action) {
                Intent.ACTION_PACKAGE_ADDED,
                Intent.ACTION_PACKAGE_REPLACED,
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // dataString has the form package:<name>, so removing the prefix leaves the
                    // bare name to compare.
                    val packageName = action.dataString?.removePrefix("package:")
                    if (packageName != null) {
                        val activeWebViewPackage = WebView.getCurrentWebViewPackage()
                        if (packageName == activeWebViewPackage?.packageName) {
                            Logger.recordException(Exception("Killing process due to WebView update"))
                            android.os.Process.killProcess(android.os.Process.myPid())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures, such as in looking up the WebView package, are only logged.
            Logger.error(e, "Exception in WebViewUpdateReceiver.onReceive")
        }
    }
}
