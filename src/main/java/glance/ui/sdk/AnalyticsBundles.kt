package glance.ui.sdk

import android.content.Context
import android.os.Bundle
import glance.internal.sdk.commons.util.DeviceUtil
import glance.sdk.GlanceSdkRegistry

/** Analytics bundles the app hands to the SDK's analytics. */
object AnalyticsBundles {

    /** Reports the core SDK version (the SDK's own when [version] is empty) with the app's package. */
    fun initCpnCoreSdkVersion(context: Context, version: String) {
        val data = Bundle().apply {
            putString("coreSdkVersion", version.ifEmpty { DeviceUtil.getVersionName() })
            putString("packageName", context.packageName)
        }
        GlanceSdkRegistry.glanceSdk?.analytics?.trackEvent(System.currentTimeMillis(), data, "cpn_core_sdk_version")
    }
}
