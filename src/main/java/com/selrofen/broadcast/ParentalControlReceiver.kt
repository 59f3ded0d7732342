/*
 * Reacts to the ANSHIN subscription broadcast by reading a parental-control status and turning
 * glance features off or back on to match. onReceive sends only that action to handleIntent, which
 * runs on GlobalScope under goAsync. handleIntent saves the status in the store's shared
 * preferences. It then either disables the settings activity and reports glance off, or re-enables
 * the activity and reports glance on once the SDK allows it.
 */
package com.selrofen.broadcast

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.ui.StringRes
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ParentalControlReceiver : BaseParentalControlReceiver() {

    private val glanceApiService: GlanceApiService by lazy {
        GlanceApiService()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        Logger.log("ParentalControlReceiver", "received ${intent?.action}")

        // A null intent is logged as null and then ignored, after the base receiver has already
        // received it.
        if (intent == null) return

        when (intent.action) {
            ACTION_ANSHIN_SUBSCRIPTION -> {
                // goAsync lets the coroutine outlive onReceive, and the pending result is finished
                // after handleIntent returns so the system knows the broadcast is handled.
                val pendingResult = goAsync()
                GlobalScope.launch {
                    handleIntent(context, intent)
                    pendingResult?.finish()
                }
            }
        }
    }

    private fun handleIntent(context: Context, intent: Intent?) {
        // Without extras, nothing is saved or changed.
        val bundle = intent?.extras ?: return
        var status: Int = bundle.getInt(STATUS, -1)

        // A missing Int extra reads as -1, so a status sent as a String such as "1" is parsed
        // instead. A missing String also returns early.
        if (status == -1) {
            status = bundle.getString(STATUS)?.toInt() ?: return
        }

        AppStoreHolder.getStore()?.let { store ->
            store.sharedPreferences.edit().putInt("glance.parentalcontrol.state.coloros", status).apply()
        }

        // Status 1 disables the settings screen and turns glance off
        if (status == 1) {
            GlanceAppUtils.handleUiToggle(context, true)
            // DONT_KILL_APP keeps the app process running while the settings activity is disabled.
            context.packageManager.setComponentEnabledSetting(
                ComponentName("com.selrofen.internet", "com.selrofen.app.ui.SettingActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            GlanceAppUtils.updateTaglineStateFlag(context, false)

            glanceApiService.setGlanceStatus(
                context.getString(StringRes.parentalControl), false, context, false, null
            )
        } else {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(
                    "com.selrofen.internet",
                    "com.selrofen.app.ui.SettingActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            GlanceAppUtils.updateTaglineStateFlag(context, true)
            if (GlanceSdkRegistry.isInitialized()) {
                // Glance is reported on only when the SDK is initialized and the EULA is accepted.
                // Otherwise the status is still saved and the activity enabled, but no status call
                // is made.
                if ((GlanceSdkRegistry.glanceSdk as GlanceController).isEulaAccepted()) {
                    glanceApiService.setGlanceStatus(
                        context.getString(StringRes.parentalControl), true, context, false, null
                    )
                }
            } else {
                PictorialLogger.logDebug(
                    "GlanceApiService",
                    "isEulaAccepted, GlanceSdk not initialized"
                )
            }
        }
    }

    companion object {
        val ACTION_ANSHIN_SUBSCRIPTION = "com.selrofen.app.ANSHIN_SUBSCRIPTION"
        val STATUS: String = "status"
    }

}
