/*
 * Checks whether the "com.heytap.market" package is installed at or above a required version code.
 * The version lookup returns 0 on any exception, so a missing market reads as version 0.
 */
package glance.sdk.appinstall

import android.content.Context
import glance.internal.sdk.commons.Logger

/**
 * Returns false for a null required version or on error. Example: installed 800 with required 900
 * gives false. A required version of 0 or less passes even when the market is absent.
 */
fun isAppMarketAvailable(context: Context, appMarketVersion: Long?): Boolean {
    var available = false
    appMarketVersion?.let {
        try {
            available = context.getAppMarketVersionCode() >= it
        } catch (e: Exception) {
            Logger.e(e, "Exception in checking appMarket availability")
        }
    }
    return available
}

fun Context.getAppMarketVersionCode(): Long {
    return try {
        val manager = packageManager
        val info = manager.getPackageInfo("com.heytap.market", 0)
        info.longVersionCode
    } catch (e: Exception) {
        Logger.w(e, "Exception in getAppVersionCode")
        0
    }
}
