package com.selrofen.data

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.selrofen.utils.PictorialLogger

/**
 * Calls into the lock-screen bridge that System UI exposes as a content provider; each method
 * answers a Bundle whose "key" holds the value as text.
 */
object BridgeSdkUtils {
    private val BRIDGE_URI: Uri = Uri.parse("content://com.android.systemui.glance.bridge")

    fun queryBridge(context: Context, method: String): Bundle? =
        try {
            context.contentResolver.call(BRIDGE_URI, method, null, null)
        } catch (e: Exception) {
            PictorialLogger.logError("BridgeSdkUtils", "queryBridge $method: ${e.message}")
            null
        }

    /** 1 while parental control (Anshin) is on; falls back to the state the app last received. */
    fun getParentalControlStatus(context: Context): Int =
        queryBridge(context, "GET_PARENTAL_CONTROL_STATE")?.getString("key")?.toIntOrNull()
            ?: context.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE)
                .getInt("glance.parentalcontrol.state.coloros", 0)

    enum class BridgeSDKVersion { V1, V2 }

    /** Application context the bridge was last reached with; getVersion/getStoredConfig use it. */
    private var appContext: Context? = null

    private fun remember(context: Context): Context = context.applicationContext.also { appContext = it }

    /** V2 bridges answer GET_BRIDGE_VERSION with "2"; null while no context has reached the bridge. */
    fun getVersion(): BridgeSDKVersion? = appContext?.let {
        if (queryBridge(it, "GET_BRIDGE_VERSION")?.getString("key") == "2") BridgeSDKVersion.V2 else BridgeSDKVersion.V1
    }

    /** 1 while System UI shows the wallpaper lock screen through the bridge, 0 otherwise. */
    fun getBridgeStatus(context: Context): Int =
        queryBridge(remember(context), "GET_BRIDGE_STATUS")?.getString("key")?.toIntOrNull() ?: 0

    fun isBridgeEnabled(context: Context): Boolean = getBridgeStatus(context) == 1

    fun setBridgeValue(context: Context, method: String, value: String?): Bundle? =
        try {
            remember(context).contentResolver.call(BRIDGE_URI, method, value, null)
        } catch (e: Exception) {
            PictorialLogger.logError("BridgeSdkUtils", "setBridgeValue $method: ${e.message}")
            null
        }

    fun shutdownBridgeSdk(context: Context) {
        setBridgeValue(context, "SHUTDOWN_BRIDGE", "1")
    }

    /** The nudge settings a V2 bridge keeps on its side. */
    class StoredConfig(private val context: Context) {
        fun setNudgeFlag(flag: Int) {
            setBridgeValue(context, "glance.update.nudge", flag.toString())
        }

        fun setNudgeText(text: String) {
            setBridgeValue(context, "GET_NUDGE_TEXT", text)
        }
    }

    fun getStoredConfig(): StoredConfig? = appContext?.let { StoredConfig(it) }

    /** Remembers the application context, so the version and stored config can be read later. */
    fun initialize(context: Context) {
        remember(context)
    }

    /** Asks System UI to show the reactivation nudge. */
    fun showNudge(context: Context) {
        remember(context)
        if (getVersion() == BridgeSDKVersion.V2) getStoredConfig()?.setNudgeFlag(1)
        else setBridgeValue(context, "glance.update.nudge", "1")
    }
}
