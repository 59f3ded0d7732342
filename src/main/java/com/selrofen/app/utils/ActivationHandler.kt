/*
 * Handles the result of an activation check. It first records the check time in shared
 * preferences, then starts or stops the SDK. Only an explicit false deactivates; true, null and
 * any error all initialise the SDK with the given message callback.
 */
package com.selrofen.app.utils

import android.app.Application
import androidx.core.content.edit
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.activation.model.GlanceActivationData
import com.selrofen.app.activation.ActivationHelper
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.utils.PictorialLogger

class ActivationHandler(
    private val application: Application,
    private val messageCallback: (String) -> Unit
) :
    ActivationCallback {
    override fun onActivated(data: GlanceActivationData) {
        // Written before branching so that every result records the check time; nothing is stored
        // when no store is available.
        AppStoreHolder.getStore()?.sharedPreferences?.edit { putLong("glance.app.activate.checkedAt", System.currentTimeMillis()) }
        when (data.isEnabled) {
            true -> {
                PictorialLogger.logDebug(
                    "GlanceActivation",
                    "isEnabled is true hence activating glanceApp"
                )
                GlanceAppUtils.initializeGlanceSdk(application, messageCallback)
            }

            false -> {
                PictorialLogger.logDebug(
                    "GlanceActivation",
                    "isEnabled is false hence deactivating glanceApp"
                )
                ActivationHelper.deactivateGlance(application.applicationContext)
            }

            // An absent flag is handled like true.
            null -> {
                PictorialLogger.logDebug(
                    "GlanceActivation",
                    "isEnabled is null hence initialising glanceApp"
                )
                GlanceAppUtils.initializeGlanceSdk(application, messageCallback)
            }
        }
    }

    override fun onError(errorCode: Int?, throwable: Throwable?) {
        PictorialLogger.logDebug(
            "GlanceActivation",
            "error code $errorCode or throwable $throwable"
        )
        // Errors get the same timestamp and initialisation as an enabled result.
        AppStoreHolder.getStore()?.sharedPreferences?.edit { putLong("glance.app.activate.checkedAt", System.currentTimeMillis()) }
        GlanceAppUtils.initializeGlanceSdk(application, messageCallback)
    }
}
