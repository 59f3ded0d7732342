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
}
