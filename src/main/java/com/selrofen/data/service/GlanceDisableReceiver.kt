/*
 * Disables Glance when a broadcast carries "enabled" as false together with a "referrer" string,
 * and passes the referrer as the disable source.
 */
package com.selrofen.data.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selrofen.data.BridgeSdkUtils

class GlanceDisableReceiver : BroadcastReceiver() {

    /**
     * Created only when this receiver instance first handles a disabling broadcast.
     */
    private val glanceApiServiceLazy = lazy { GlanceApiService() }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {

        intent.extras?.let { extra ->
            if (extra.containsKey("enabled")) {
                val isEnabled: Boolean = extra.getBoolean("enabled")
                // If "enabled" is true or the referrer is missing, the broadcast does nothing.
                if (!isEnabled) {
                    extra.getString("referrer")?.let { referrer ->
                        glanceApiServiceLazy.value.setGlanceStatus(
                            source = referrer,
                            enable = false,
                            context = context,
                        )
                        // Checked after disabling; a missing flag reads as false, so the bridge
                        // value is then left unset.
                        if (extra.getBoolean("oem_wallpaper_solution_enabled")) {
                            BridgeSdkUtils.setBridgeValue(context, "SET_USER_WALLPAPER_RECOVERED_STATE", "1")
                        }
                    }
                }
            }
        }
    }
}
