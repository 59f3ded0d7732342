package glance.ui.sdk.utils

/**
 * Told by the app install helper (AppInstallAnalytics.callback) when the user confirms an install in the market's
 * dialog; answers whether the app was taken for install.
 */
fun interface AppInstallUtilsCallback {
    fun onInstallCta(packageName: String, timestamp: Long, source: String): Boolean
}
