/*
 * register() sets up the receiver for the single dump action, and each broadcast must pass two
 * checks before getConfig's file list reaches the log: the action must match, and a stored on/off
 * flag must be set.
 */
package glance.internal.content.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.IntentCompat
import java.io.File

/**
 * On the diagnostics broadcast, writes the app's preference files (shared_prefs/ *.xml) to the log,
 * but only while diagnostics are switched on ("glance.diagnostics.enabled" in glance_sdk_diagnostics).
 */
class DiagnosticsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ACTION_DUMP_CONFIG) return
        // The flag defaults to false, so on a device where it was never written the receiver logs
        // nothing.
        if (!context.getSharedPreferences("glance_sdk_diagnostics", Context.MODE_PRIVATE).getBoolean("glance.diagnostics.enabled", false)) return
        getConfig(context).forEach { Logger.info("Diagnostics %s: %s", it.name, it.readText()) }
    }

    companion object {
        const val ACTION_DUMP_CONFIG = "glance.action.diagnostics.dump.config"

        @JvmStatic
        fun register(context: Context) {
            IntentCompat.registerReceiverCompat(context, DiagnosticsBroadcastReceiver(), IntentFilter(ACTION_DUMP_CONFIG), true)
        }

        /**
         * listFiles returns null when the folder is missing or unreadable, and orEmpty turns that
         * into an empty list, so onReceive then logs nothing.
         */
        fun getConfig(context: Context): List<File> =
            File(context.applicationInfo.dataDir, "shared_prefs").listFiles(XmlFilenameFilter())?.toList().orEmpty()
    }
}
