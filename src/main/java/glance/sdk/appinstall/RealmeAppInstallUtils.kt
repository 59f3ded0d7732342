/*
 * Runs installs from content call-to-actions through the device's app market. handleAppInstall
 * redirects to the CTA's fallback URL when the market is missing or too old. Otherwise it builds
 * an "oaps" deep link and opens OapsIntermediateActivity, either at once or through a retrying
 * StopWatch. Before each launch it registers an OapsEventReceiver whose LockScreenEventListener
 * points back to this object, so market broadcasts return here. The last AppCta, the timer and the
 * receiver are shared state across calls. releaseResources, also used by release, stops the timer
 * and unregisters the receiver; results and analytics go to the inherited sink.
 */
package glance.sdk.appinstall

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import glance.appinstall.sdk.AppInstallAnalytics
import glance.content.sdk.model.AppCta
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.commons.util.registerReceiverCompat
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.utils.isDeviceLocked
import glance.sdk.GlanceSdkRegistry
import glance.sdk.appinstall.oaps.OapsEventReceiver
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import glance.sdk.appinstall.util.StopWatch
import glance.ui.sdk.StringResources
import org.json.JSONObject

/**
 * Keeps the application context for receiver registration and broadcasts; the activity context is
 * passed per call and used only to start activities.
 */
@SuppressLint("StaticFieldLeak")
class RealmeAppInstallUtils(
    private val appContext: Context
) : AppInstallAnalytics() {

    /**
     * At most one receiver is held: openIntermediateActivity unregisters the previous one before
     * registering a new one, and releaseResources unregisters it and clears the field.
     */
    private var receiver: OapsEventReceiver? = null
    /**
     * Non-null only between handleAppInstall's retry setup and the next release, stop or install
     * call; each of those releases the old timer first.
     */
    @JvmField internal var confirmationTimer : StopWatch? = null
    /**
     * Last CTA given to handleAppInstall. It is read by handleAppCta when no CTA is passed and by
     * showConfirmationToast for the app name.
     */
    private var appCta: AppCta? = null

    override fun handleAppInstall(
        appCta: AppCta?,
        activityContext: Context,
        configApi: ConfigApi,
        glanceId: String,
        impressionId: String?
    ) {
        // Stored before the null check, so a call with null also clears the remembered CTA.
        this.appCta = appCta
        if (appCta == null) return
        val appMeta = appCta.appMeta ?: return
        // Any earlier retry timer is released before the market check, so even a fallback redirect
        // or early return stops old retries.
        confirmationTimer?.release()
        confirmationTimer = null
        val versionCode = configApi.appMarketVersionCode
        // Example: config requires 900 and the market is at 800, so the fallback is used. A null
        // config version also takes this path, and with no fallback URL the method returns without
        // doing anything.
        if (!isAppMarketAvailable(appContext, versionCode)) {
            val fallbackUrl = appMeta.fallBackUrl ?: return
            Intent(Intent.ACTION_VIEW).run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(fallbackUrl)
                Logger.d("redirecting: $this")
                // The redirect goes through sink; when sink is null, nothing is launched.
                sink?.redirect(this)
            }
            return
        }
        val packageName = appMeta.packageName ?: return
        // When the app install SDK already has this package pending, it only shows the
        // confirmation toast and skips the market dialog.
        if (GlanceSdkRegistry.isInitialized() &&
            GlanceSdkRegistry.appInstallSdk.isInstallPending(appCta.appMeta?.packageName ?: "")
        ) {
            showConfirmationToast(true)
            Logger.d("App is already pending for install, so doing nothing")
            return
        }
        // The host app's own package name is sent as both report ids in the deep link.
        val feedbackPkg = appContext.packageName
        // The deep link has scheme oaps, authority mk and path dt, with the target package in
        // "pkg" and fixed "1" values for the source, style, type and go-back flags.
        val uri = Uri.Builder()
            .scheme(SCHEME_OAPS)
            .authority(AUTHORITY_MK)
            .path(PATH_UPGRADE_DIALOG)
            .appendQueryParameter(PARAM_JUMP_FROM, "1")
            .appendQueryParameter(PARAM_STYLE, PARAM_STYLE_VALUE)
            .appendQueryParameter(PARAM_TYPE, PARAM_TYPE_VALUE)
            .appendQueryParameter(PARAM_PACKAGE_NAME, packageName)
            .appendQueryParameter(PARAM_REPORT_ENTRANCE_ID, feedbackPkg)
            .appendQueryParameter(PARAM_REPORT_ENTER_ID, feedbackPkg)
            .appendQueryParameter(PARAM_GO_BACK_ON_CANCEL, PARAM_GO_BACK_ON_CANCEL_VALUE)
            .build()

        Logger.d("handleAppInstall: pkg=$packageName")
        // Delay and retry count are force-unwrapped, so config must provide both whenever this
        // flag is on. The first lambda opens the dialog and the trailing lambda reports failure.
        if (configApi.retryConfirmationScreenEnabled) {
            Logger.d("ConfirmationTimer delay=${configApi.retryConfirmationScreenDelay} : retries=${configApi.retryConfirmationScreenRetries}")
            val retryDelay = configApi.retryConfirmationScreenDelay!!.toLong()
            val retries = configApi.retryConfirmationScreenRetries!!.toLong()
            confirmationTimer = StopWatch(retryDelay, retries, {
                Logger.d("ConfirmationTimer is trying to open dialog for: pkg=${packageName} : attempt_left=${confirmationTimer?.durationMillis}")
                openIntermediateActivity(
                    activityContext,
                    uri,
                    packageName,
                    glanceId,
                    impressionId,
                    SOURCE_GLANCE_CONTENT
                )
            }) {
                Logger.d("ConfirmationTimer failed to open dialog for: pkg=${packageName}")
                // The failure event's extra data is JSON with the market version, for example
                // {"vc":800}, or {"vc":0} when the lookup fails.
                sink?.trackEvent(
                    EVENT_ONFOCUS_SHOW_FAIL,
                    VALUE_DA_SHOWFAIL_TIMEOUT,
                    JSONObject(mapOf(PARAM_DA_VERSION_CODE to appContext.getAppMarketVersionCode())).toString()
                )
            }
            // Started only after assignment, because the lambdas read confirmationTimer.
            confirmationTimer?.start()
        } else {
            // Without retries, the dialog is opened exactly once.
            openIntermediateActivity(
                activityContext,
                uri,
                packageName,
                glanceId,
                impressionId,
                SOURCE_GLANCE_CONTENT
            )
        }
    }

    /**
     * Uses the passed CTA, or else the one remembered by handleAppInstall. Returns false when
     * neither has appMeta or the SDK is not initialized; otherwise it saves the app with its
     * config and source "glance_content" and returns true.
     */
    override fun handleAppCta(
        appCta: AppCta?,
        activityContext: Context,
        ociAppConfig: OciAppConfig?,
        glanceId: String,
        impressionId: String?
    ): Boolean {
        val appMeta = (appCta ?: this.appCta)?.appMeta ?: return false
        if (!GlanceSdkRegistry.isInitialized()) return false
        GlanceSdkRegistry.getAppInstallSdk().saveAppWithConfig(appMeta, ociAppConfig, glanceId, impressionId, SOURCE_GLANCE_CONTENT)
        return true
    }

    /**
     * Unlike releaseResources, this leaves the broadcast receiver registered.
     */
    override fun stopConfirmationTimer() {
        confirmationTimer?.release()
        confirmationTimer = null
    }

    /**
     * Clears sink after freeing resources, so later sink?. calls in this class do nothing.
     */
    override fun release() {
        releaseResources()
        sink = null
    }

    /**
     * Broadcasts the unlock result with the action chosen by unlockSuccess and the package under
     * "pkg"; the package may be null.
     */
    override fun sendUnlockStatus(packageName: String?, unlockSuccess: Boolean) {
        Logger.v("sendUnlockStatus: unlockSuccess=$unlockSuccess")
        val statusUpdateIntent = Intent()
        if (unlockSuccess) {
            statusUpdateIntent.action = ACTION_UNLOCK_SUCCESS
        } else {
            statusUpdateIntent.action = ACTION_UNLOCK_FAIL
        }
        statusUpdateIntent.putExtra(EXTRA_PACKAGE_NAME, packageName)
        appContext.sendBroadcast(statusUpdateIntent)
    }


    /**
     * Example: market at 800 and no timer give {"vc":800,"conf_attempts":0}. The second value is
     * the timer's elapsedMillis when a timer exists.
     */
    fun getTrackingParams(): String {
        return JSONObject(mapOf(
            PARAM_DA_VERSION_CODE to appContext.getAppMarketVersionCode(),
            PARAM_CONFIRMATION_ATTEMPTS to (confirmationTimer?.elapsedMillis ?: 0L)
        )).toString()
    }

    /**
     * A message is built only when isShow is true and the app name is known. On mobile data it
     * uses the locked or mobile-data string depending on the lock state. On Wi-Fi it uses the
     * generic string only when locked, and gives null when unlocked. The sink is notified even
     * when the message is null.
     */
    fun showConfirmationToast(isShow: Boolean) {
        val confirmationMsg = if (isShow && appCta?.appMeta?.appName != null) {
            val appName = appCta!!.appMeta!!.appName
            val locked = appContext.isDeviceLocked()
            if (!NetworkUtil.isOnWifi()) {
                if (locked) {
                    appContext.getString(
                        StringResources.glance_oci_confirmation_toast_locked_state,
                        appName
                    )
                } else {
                    appContext.getString(
                        StringResources.glance_oci_confirmation_toast_unlocked_state_mobile_data,
                        appName
                    )
                }
            } else if (locked) {
                appContext.getString(StringResources.glance_oci_confirmation_toast, appName)
            } else {
                null
            }
        } else {
            null
        }
        sink?.onConfirmationToast(appCta?.appMeta, isShow, confirmationMsg)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun openIntermediateActivity(
        context: Context,
        uri: Uri,
        packageName: String,
        glanceId: String,
        impressionId: String?,
        source: String
    ) {
        receiver?.let {
            appContext.unregisterReceiver(it)
        }
        receiver = OapsEventReceiver().apply {
            this.listener = LockScreenEventListener(this@RealmeAppInstallUtils)
        }
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_CONFIRM_INSTALL_LATER)
            addAction(ACTION_CONFIRM_INSTALL_NOW)
            addAction(ACTION_HIDE_UI)
            addAction(ACTION_SHOW_UI)
            addAction(ACTION_SHOW_UI_ERROR)
            // High priority so that ordered broadcasts with these actions reach this receiver
            // before lower-priority receivers.
            priority = 999
        }
        appContext.registerReceiverCompat(receiver, intentFilter, true)
        // The deep link travels as a Uri extra; impressionId may be null.
        val intent = Intent(context, OapsIntermediateActivity::class.java).apply {
            putExtra(DEEPLINK_URI, uri)
            putExtra(PACKAGE_NAME, packageName)
            putExtra(GLANCE_ID, glanceId)
            putExtra(IMP_ID, impressionId)
            putExtra(SOURCE, source)
        }
        context.startActivity(intent)
    }

    /**
     * Safe to call repeatedly: both fields are null-checked and then cleared.
     */
    fun releaseResources() {
        confirmationTimer?.release()
        confirmationTimer = null
        receiver?.let {
            appContext.unregisterReceiver(it)
        }
        receiver = null
    }

    companion object {
        // [START] OAPS params
        private const val SCHEME_OAPS = "oaps"
        private const val AUTHORITY_MK = "mk"
        private const val PATH_UPGRADE_DIALOG = "dt"
        private const val PARAM_JUMP_FROM = "jump_from_lock_screen"
        private const val PARAM_STYLE = "style"
        private const val PARAM_TYPE = "type"
        private const val PARAM_PACKAGE_NAME = "pkg"
        private const val PARAM_REPORT_ENTRANCE_ID = "r_ent_id"
        private const val PARAM_REPORT_ENTER_ID = "enter_id"
        private const val PARAM_GO_BACK_ON_CANCEL = "goback"

        /**
         * Fixed "1" values for the style, type and go-back query parameters.
         */
        private const val PARAM_STYLE_VALUE = "1"
        private const val PARAM_TYPE_VALUE = "1"
        private const val PARAM_GO_BACK_ON_CANCEL_VALUE = "1"
        // [END] OAPS params

        // [START] Broadcast Actions
        private const val ACTION_CONFIRM_INSTALL_LATER = "com.lock.screen.confirmed.install.later"
        private const val ACTION_CONFIRM_INSTALL_NOW = "com.lock.screen.confirmed.install.now"
        private const val ACTION_SHOW_UI_ERROR = "com.lock.screen.show.ui.error"
        private const val ACTION_SHOW_UI = "com.lock.screen.show.ui"
        private const val ACTION_HIDE_UI = "com.lock.screen.hide.ui"
        /**
         * These two actions are only sent, by sendUnlockStatus; they are not in the receiver's
         * filter.
         */
        private const val ACTION_UNLOCK_SUCCESS = "com.lock.screen.unlock.success"
        private const val ACTION_UNLOCK_FAIL = "com.lock.screen.unlock.fail"
        // [END] Broadcast actions

        private const val EXTRA_PACKAGE_NAME = "pkg"

        /**
         * Extra keys for the intent that starts OapsIntermediateActivity.
         */
        private const val PACKAGE_NAME = "pkg_name"
        private const val DEEPLINK_URI = "deeplink_uri"
        private const val GLANCE_ID = "glance_id"
        private const val IMP_ID = "imp_id"
        private const val SOURCE = "source"

        private const val SOURCE_GLANCE_CONTENT = "glance_content"

        /**
         * Event name, value and JSON keys used in the timeout event and in getTrackingParams.
         */
        private const val EVENT_ONFOCUS_SHOW_FAIL = "onFocus_show_fail"
        private const val VALUE_DA_SHOWFAIL_TIMEOUT = "dialog_timeout"
        private const val PARAM_DA_VERSION_CODE = "vc"
        private const val PARAM_CONFIRMATION_ATTEMPTS = "conf_attempts"
    }

}
