/*
 * Runs the install flow for one glance's app call-to-action. handleAppInstall is the entry point:
 * it does nothing for a queued package, opens a package already installing (after unlock if the
 * screen is locked), asks for the confirmation sheet, or hands the request to AppInstallAnalytics.
 * The sheet answers through confirmInstall or cancelInstall, and stateCallback hears each install
 * state. updateInstallLater and submitAppAfterUnlock either save the app for install at once or
 * defer it through PostUnlockIntentHandler while the keyguard is locked. One impression id, made
 * on first use, is shared by the beacons, the intents and the saved install.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.content.Intent
import glance.appinstall.sdk.AppInstallAnalytics
import glance.content.sdk.model.AppCta
import glance.internal.appinstall.sdk.AppInstallManager.InstallListener
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.RenderConfig
import glance.render.sdk.RenderState
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.IntentLauncher
import glance.ui.sdk.StringResources
import glance.ui.sdk.bubbles.models.AppInstallState
import glance.ui.sdk.bubbles.models.UiEvent

/***
 * [AppInstallDelegate] handles the passed delegate application install tasks
 */
class AppInstallDelegate(
    private val context: Context,
    private val uiConfigStore: ConfigValues,
    private val configApi: ConfigApi,
    private val recursiveScreenHelper: RecursiveScreenHelper,
    private val interimScreenHelper: InterimScreenHelper,
    private val analytics: EventBus,
    private val appInstallUtils: AppInstallAnalytics,
    private val contentAnalytics: AnalyticsEventSink,
    private val glanceId: String,
    private val appCta: AppCta?,
    private val ociAppConfig: OciAppConfig,
    private val uiListener: UiListener?,
    var installCallback: InstallListener?,
    private val passThroughFlag: Boolean,
) {
    /**
     * Read only by impressionId, which takes its id when present.
     */
    private var cachedState: CachedState? = null

    /** Hears the install's states (the page's controller, through InstallAppDelegateFactory); null: nobody asks. */
    var stateCallback: AppInstallDelegateCallback? = null

    /** Whether the user confirmed the install on the confirmation sheet (confirmInstall). */
    private var confirmed = false

    /**
     * Built once on first use by the deferred launch in submitAppAfterUnlock; it reads
     * impressionId, so it carries the same id as the beacons.
     */
    private val interimScreenContext: RenderConfig by lazy {
        interimScreenHelper.processInterim(
            configApi,
            uiConfigStore,
            glanceId,
            impressionId,
            false
        )
    }

    /**
     * Built once, like interimScreenContext, and passed with it to PostUnlockIntentHandler.launch.
     */
    private val recursiveScreenContext: RenderState by lazy {
        recursiveScreenHelper.processRecursive(
            configApi,
            uiConfigStore,
            glanceId,
            impressionId,
            contentAnalytics,
        )
    }

    /**
     * Lazy, so it is made once and stays fixed for this delegate. When cachedState holds no id, a
     * new session id is used.
     */
    private val impressionId: String by lazy {
        cachedState?.impressionId ?: CoreUtils.generateSessionId()
    }

    private val appInstallUtilsCallback: AppInstallUtilsCallback by lazy {
        // The arguments are not read: whatever package, timestamp or source arrives, the result
        // comes from handleAppCta with this delegate's config and ids.
        object : AppInstallUtilsCallback {
            override fun onInstallCta(packageName: String, timestamp: Long, source: String): Boolean =
                appInstallUtils.handleAppCta(
                    null,
                    context,
                    ociAppConfig,
                    glanceId,
                    impressionId,
                )
        }
    }

    fun updateInstallLater(open: Boolean) {
        // Set before the beacons and submitAppAfterUnlock run, because submitAppAfterUnlock reads
        // it through shouldInstallLater. For example, open = true sends the install-later beacons
        // and then takes the deferred path while the screen is locked.
        ociAppConfig.installLater = open
        if (open) {
            val beaconsList = appCta?.appMeta?.appBeacons?.installLaterBeacons
            sendBeacons(beaconsList)
        } else {
            val beaconsList = appCta?.appMeta?.appBeacons?.installNowBeacons
            sendBeacons(beaconsList)
        }
        submitAppAfterUnlock()
    }

    fun createOciIntent(): Intent {

        // The analytics bundle from createGlanceBundle is tagged "cta_app" and attached whole, and
        // its own "impressionId" entry becomes the intent's impression extra.
        return IntentLauncher.createGlanceBundle(glanceId, null, analytics).run {
            putString("intentTrigger", "cta_app")
            Intent("glance.action.oci").apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("analytics_bundle", this@run)
                putExtra("key.glance.id", glanceId)

                putExtra("key.impression.id", getString("impressionId"))

            }
        }
    }

    fun sendBeacons(beaconList: List<String>?) {
        // When the SDK is not initialized, the beacons are not scheduled; only a log line is
        // written.
        if (GlanceSdkRegistry.isInitialized()) {
            GlanceSdkRegistry.getAppInstallSdk().scheduleRetry(
                beaconList,
                glanceId,
                impressionId,
                System.currentTimeMillis()
            )
        } else {
            Logger.i("GlanceSdk not initialized")
        }

    }

    fun handleAppInstall() {
        val appPackageName = appCta?.appMeta?.packageName
        Logger.d("handleAppInstall ($appPackageName)")
        appCta?.appMeta?.let {
            // When an install of this package is already queued, no branch runs.
            if (GlanceSdkRegistry.getAppInstallSdk().isInstallQueued(it.packageName)) {
            } else if (GlanceSdkRegistry.getAppInstallSdk().isInstalling(it.packageName)) {
                // A null appInstalledCta counts as not false, so only an explicit false skips the
                // keyguard check.
                if (appCta?.appInstalledCta?.shouldUnlock == false) {

                    openInstalledApp()

                } else if (!AccessibilityUtil.isKeyguardLocked(context)) {
                    openInstalledApp()
                } else {
                    // On a locked screen, the app is opened through this intent after unlock, with
                    // the package and the optional deeplink as extras.
                    val intent = Intent("action.open.app.post.unlock").apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        appCta?.appMeta?.packageName?.let {
                            putExtra("key.app.package.name", it)
                        }
                        appCta?.appInstalledCta?.url?.let {
                            putExtra("key.app.deeplink.url", it)
                        }

                    }
                    uiListener?.onEvent(UiEvent.OpenApp(intent))
                }
            } else if (!confirmed && stateCallback != null && it.appDetailedInfo != null &&
                uiConfigStore.isAppInstallConfirmationEnabled()
            ) {
                // The page shows the install confirmation sheet first; its answer comes back through confirmInstall or
                // cancelInstall.
                stateCallback?.onAppInstallStateChanged(
                    AppInstallState.Ready(ociAppConfig.shouldInstallLater(false), ociAppConfig.shouldAutoOpen(false))
                )
            } else {
                // Set before handleAppInstall so AppInstallAnalytics can call back into
                // handleAppCta with this delegate's ids.
                appInstallUtils.callback = appInstallUtilsCallback
                appInstallUtils.handleAppInstall(
                    appCta,
                    context,
                    configApi,
                    glanceId,
                    impressionId
                )
            }
        }


    }

    /**
     * The confirmation sheet's answer: install, later when [installLater] (reported as Deferred); the install then
     * goes on as it does without a sheet.
     */
    fun confirmInstall(installLater: Boolean) {
        // Must be set before handleAppInstall runs again, or the confirmation branch would match
        // once more and show the sheet again instead of installing.
        confirmed = true
        ociAppConfig.installLater = installLater
        // Deferred is reported before the install goes on.
        if (installLater) stateCallback?.onAppInstallStateChanged(AppInstallState.Deferred)
        handleAppInstall()
    }

    /** The confirmation sheet was closed without an answer: no install. */
    fun cancelInstall() {
        // Only the state is reported; no install config or beacon is touched.
        stateCallback?.onAppInstallStateChanged(AppInstallState.Cancelled)
    }

    fun openInstalledApp() {
        appCta?.appMeta?.let {
            // Hands the package and the installed-app deeplink, if any, to the install SDK.
            GlanceSdkRegistry.getAppInstallSdk()
                .updateGlanceId(it.packageName, appCta.appInstalledCta?.url)
        }

    }


    fun submitAppAfterUnlock() {

        val appConfig = ociAppConfig
        // As in handleAppInstall, only an explicit false skips the unlock handling; null goes to
        // the keyguard check.
        if (appCta?.appInstallCta?.shouldUnlock == false) {
            startInstall()
        } else {
            try {

                // When the device is already unlocked, the install is saved at once with no
                // intent.
                if (!AccessibilityUtil.isKeyguardLocked(context)) {
                    startInstall()
                } else {
                    val intent = createOciIntent()
                    // Reads the installLater flag that updateInstallLater or confirmInstall set.
                    if (appConfig.shouldInstallLater(true)) {
                        appCta?.appMeta?.appName?.let { appName ->
                            context.resources.getString(
                                StringResources.glance_oci_confirmation_toast, appName
                            ).also {
                                // When appName is null, no toast is shown, but the intent is still
                                // submitted.
                                uiListener?.onEvent(UiEvent.ShowToast(it))
                            }
                        }

                        val handler = PostUnlockIntentHandler.getInstance()
                        PostUnlockIntentHandler.prepareIntent(
                            intent,
                            listOf(appCta?.appMeta),
                            appConfig,
                        )
                        // Flagged before submit, so the handler runs it as an install-later
                        // request.
                        handler.isInstallLater = true
                        handler.submit(context)

                    } else {

                        val handler = PostUnlockIntentHandler.getInstance()
                        val interimContext = interimScreenContext
                        val recursiveContext = recursiveScreenContext
                        handler.appMetaList = listOf(appCta?.appMeta)
                        handler.ociAppConfig = appConfig
                        // The lazy screen contexts are built here on first use.
                        handler.launch(
                            context,
                            intent,
                            interimContext,
                            recursiveContext,
                            false,
                            passThroughFlag,
                            null
                        )
                    }
                }

            } catch (r: Exception) {
                // Failures on the locked-screen path are logged with the glance id and go no
                // further.
                Logger.e(
                    r,
                    "Exception in submitAppAfterUnlock for intentAction:action.app.install.post.unlock and glanceId:$glanceId",
                )
            }

        }


    }

    fun startInstall() {
        // The listener is removed from the SDK before the app is saved.
        installCallback?.also { callback ->
            GlanceSdkRegistry.getAppInstallSdk().removeInstallListener(callback)
        }
        val appInfo = appCta?.appMeta
        // Saved with the current ociAppConfig, so the installLater flag set earlier travels with
        // the app, tagged with source "glance_content".
        GlanceSdkRegistry.getAppInstallSdk().saveAppWithConfig(
            appInfo,
            ociAppConfig,
            glanceId,
            impressionId,
            "glance_content"
        )

        // Pending installs are cleared only while the network is connected and no install is
        // active.
        if (NetworkUtil.isConnected() && !GlanceSdkRegistry.getAppInstallSdk().hasActiveInstalls()) {
            GlanceSdkRegistry.getAppInstallSdk().clearPendingInstalls()
        }
    }

}
