package com.selrofen.data.service

import android.content.Context

import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils

import glance.content.sdk.ContentRepository
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.config.ConfigApi
import glance.sdk.GlanceControl
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry

import com.selrofen.utils.PictorialLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Service to enable/disable Glance feature.
 */
class GlanceApiService {

    /**
     * Lazy, so the SDK objects are fetched only on first use, after the methods have checked
     * isInitialized.
     */
    private val glanceApiLazy = lazy { GlanceSdkRegistry.getGlanceSdk() }
    private val glanceContentApiLazy = lazy<ContentRepository> { GlanceSdkRegistry.getContentManager() }

    val glanceApi: GlanceControl by glanceApiLazy

    fun setGlanceStatus(
        source: String,
        enable: Boolean,
        context: Context,
        eulaRejected: Boolean = false,
        action: (() -> Unit)? = null,
    ) {
        // Check if the Glance SDK is initialized
        if (GlanceSdkRegistry.isInitialized()) {
            val parentalControlStatus = BridgeSdkUtils.getParentalControlStatus(context)

            // Handle parental control logic
            if (parentalControlStatus == 1 && enable) {
                PictorialLogger.logDebug(
                    "GlanceApiService",
                    "Parental control is active. So setGlanceStatus to true not allowed." +
                            " Only EULA acceptance can be stored.",
                )
                if (!glanceApi.isEulaAccepted()) {
                    DataUtils.shutdownSdk(context)
                }
                return
            }

            glanceApi.run {
                if (enable) {
                    // When the EULA is not accepted, the SDK is shut down before enableGlance is
                    // called.
                    if (!glanceApi.isEulaAccepted()) {
                        DataUtils.shutdownSdk(context)
                    }
                    glanceApi.enableGlance(source)
                } else {
                    // eulaRejected only matters when disabling; the cast throws if the SDK is not
                    // a GlanceController.
                    if (eulaRejected) {
                        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).eulaRejected()
                    }
                    glanceApi.disableGlance(source)
                }
                // The action and the user field update run after both enabling and disabling.
                action?.invoke()
                updateUserFields(context)
            }
        } else {
            PictorialLogger.logDebug(
                "GlanceApiService",
                "setGlanceStatus, GlanceSdk not initialized",
            )
        }
    }

    /** Whether Glance is on right now; off while the SDK is not up. */
    fun getCurrentGlanceStatus(context: Context): Boolean =
        GlanceSdkRegistry.isInitialized() && glanceApi.isGlanceEnabled()

    /** The user's network choice for downloads; -1 (mobile data allowed) while the SDK is not up. */
    fun getPreferredNetworkType(): Int =
        if (GlanceSdkRegistry.isInitialized()) glanceApi.getPreferredNetworkType() else -1

    /** The language option shows when no language is chosen yet or more than one is offered. */
    fun showLanguageOption(): Boolean =
        GlanceSdkRegistry.isInitialized() && runCatching {
            glanceContentApiLazy.value.getSelectedLanguages().isEmpty() || glanceContentApiLazy.value.getLanguages().size > 1
        }.getOrDefault(false)

    /** The SDK's config (nudge details and the like), as the content SDK holds it. */
    fun getConfigApi(): ConfigApi = ContentInjectorHolder.getInjector().getConfigApi()

    /** The user left the lock-screen ribbon tappable (the SDK's config store keeps that choice). */
    fun isTaglineRibbonTappable(): Boolean =
        GlanceSdkRegistry.isInitialized() && (glanceApi as GlanceController).configStore.isTappableRibbonUserEnabled

    fun isDataSaverEnabled(): Boolean = GlanceSdkRegistry.isInitialized() && getConfigApi().isDataSaverEnabled()

    /** Data saver is on and the day's data allowance is used up (what gates the SDK's network jobs). */
    fun isDataUsageRestricted(): Boolean = isDataSaverEnabled() && !getConfigApi().enoughDataAvailable()

    fun getLastDownloadedAtTime(): Long =
        if (GlanceSdkRegistry.isInitialized()) {
            glanceContentApiLazy.value.getLastDownloadedAt()
        } else {
            PictorialLogger.logDebug(
                "GlanceApiService",
                "getLastDownloadedAtTime, GlanceSdk not initialized",
            )
            // Callers get 0 when the SDK is not initialized.
            DEFAULT_VALUE.toLong()
        }

    companion object {
        private const val DEFAULT_VALUE = 0

        // Updates the lockscreen state in the background after a one second delay.
        @JvmStatic
        fun updateUserFields(context: Context) {
            if (GlanceSdkRegistry.isInitialized()) {
                // Runs in GlobalScope on the IO dispatcher, so it is not cancelled with the
                // caller. Initialization is checked only at launch, not after the 1000 ms delay.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(1000)
                    DataUtils.updateLockscreenState(context)
                }
            } else {
                PictorialLogger.logDebug(
                    "GlanceApiService",
                    "updateUserFields, GlanceSdk not initialized",
                )
            }
        }
    }
}
