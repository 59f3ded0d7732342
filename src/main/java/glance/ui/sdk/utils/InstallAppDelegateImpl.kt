/*
 * Drives the install-or-open flow for the single app named in a glance's CTA. onInstallClicked
 * sends install-now or install-later beacons, then submits the install either straight to the
 * SDK's app install manager or through the shared PostUnlockIntentHandler, depending on the CTA's
 * unlock flag and the isUnlocked check. handleAppInstall opens an app that is already installed.
 * Otherwise it hands the CTA to AppInstallUtils, whose results come back through the nested
 * InstallAppCallback, which reads the delegate's private members. The screen contexts and the
 * callback are created lazily and then reused, and the optional listener receives bubble intents,
 * texts and states.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import glance.content.sdk.model.AppCta
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager
import glance.internal.content.sdk.analytics.ContentAnalytics
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.canStartPendingInstall
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.InterimScreenContext
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RecursiveScreenContext
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.config.UiConfigStore
import glance.render.sdk.utils.RenderUtils
import glance.sdk.GlanceSdk
import glance.sdk.analytics.eventbus.EventBusAnalytics
import glance.appinstall.sdk.AppInstallUtils
import glance.ui.sdk.AnalyticsBundles
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.models.BubbleModels.BubbleInstallOptions
import glance.ui.sdk.bubbles.models.BubbleModels.BubbleIntent
import glance.ui.sdk.bubbles.models.BubbleModels.BubbleState
import glance.ui.sdk.bubbles.models.BubbleModels.BubbleText

/**
 * Installs or opens the app promoted by a glance's CTA, deferring the work until after
 * unlock when the device requires it.
 */
internal class InstallAppDelegateImpl(
    private val context: Context,
    private val uiConfigStore: UiConfigStore,
    private val configApi: ConfigApi,
    private val recursiveScreenHelper: RecursiveScreenHelper,
    private val interimScreenHelper: InterimScreenHelper,
    private val analytics: EventBusAnalytics,
    private val appInstallUtils: AppInstallUtils,
    private val contentAnalytics: ContentAnalytics,
    private val glanceId: String,
    private val appCta: AppCta?,
    private val ociAppConfig: OciAppConfig,
    private val listener: BubbleListener?,
    private var installCallback: AppInstallManager.AppInstallCallback?
) {

    /**
     * Set by InstallAppCallback.onAppAdded for an immediate install when isUnlocked is true; the
     * same object is handed to the shared PostUnlockIntentHandler as its observer.
     */
    private var postUnlockObserver: PostUnlockObserver? = null

    /**
     * Both screen contexts are created on first use, only by the immediate-install handle calls in
     * submitAppAfterUnlock or onAppAdded, and are then reused by this delegate.
     */
    private val interimScreenContext: InterimScreenContext by lazy {
        interimScreenHelper.createContext("interim.oci.single")
    }

    private val recursiveScreenContext: RecursiveScreenContext by lazy {
        recursiveScreenHelper.createContext("oci.single")
    }

    /**
     * One callback instance per delegate, assigned to appInstallUtils just before startInstall so
     * that its results refer back to this delegate.
     */
    private val appInstallUtilsCallback: AppInstallUtils.Callback by lazy {
        InstallAppCallback(this)
    }

    /**
     * Registers the app with the install manager for tracking, keyed by this glance and its
     * current impression id.
     */
    fun trackInstall(appMeta: AppMeta?) {
        val appInstallManager = GlanceSdk.getAppInstallManager()
        appInstallManager.trackAppInstall(
            appMeta,
            glanceId,
            analytics.getImpressionId(glanceId),
            ociAppConfig
        )
    }

    /**
     * Beacons are sent before the install is submitted, from the list matching the config's
     * install-later choice; a missing CTA, meta or beacon list passes null on.
     */
    fun onInstallClicked() {
        val shouldInstallLater = ociAppConfig.shouldInstallLater(true)
        if (shouldInstallLater) {
            notifyInstallBeacons(appCta?.appMeta?.appBeacons?.installLaterBeacons)
        } else {
            notifyInstallBeacons(appCta?.appMeta?.appBeacons?.installNowBeacons)
        }
        submitAppAfterUnlock()
    }

    /**
     * The returned intent carries an analytics bundle tagged with trigger cta_app, the glance id,
     * and the impression id read back out of that same bundle.
     */
    private fun createOciIntent(): Intent {
        val conf = AnalyticsBundles.createAnalyticsBundle(glanceId, null, analytics)
        conf.putString(
            "intentTrigger",
            "cta_app"
        )
        return Intent("glance.action.oci")
            .setFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("analytics_bundle", conf)
            .putExtra("key.glance.id", glanceId)
            .putExtra("key.impression.id", conf.getString("impressionId"))
    }

    /**
     * Beacons go out only when the SDK is initialized; otherwise they are dropped with a warning
     * and not retried here.
     */
    private fun notifyInstallBeacons(installBeacons: List<String>?) {
        if (GlanceSdk.isInitialized()) {
            GlanceSdk.getAppInstallManager().sendBeacons(
                installBeacons,
                glanceId,
                analytics.getImpressionId(glanceId),
                System.currentTimeMillis()
            )
        } else {
            Logger.logWarn("GlanceSdk not initialized")
        }
    }

    fun handleAppInstall() {
        Logger.logDebug("handleAppInstall (${appCta?.appMeta?.packageName})")
        val appMeta = appCta?.appMeta

        // Returns early when there is no app meta, or while an install of this package is already
        // running, so a repeated tap doesn't start a second install.
        if (appMeta == null || GlanceSdk.getAppInstallManager().isInstallInProgress(appMeta.packageName)) {
            return
        }

        if (GlanceSdk.getAppInstallManager().isAppInstalled(appMeta.packageName)) {
            when {
                // Cases are tried in order. A null appInstalledCta or shouldUnlock is not false,
                // so it falls through to the isUnlocked check. A post-unlock intent is sent only
                // when that check returns true.
                appCta?.appInstalledCta?.shouldUnlock == false -> {
                    openAppPage()
                }

                !RenderUtils.isUnlocked(context) -> {
                    openAppPage()
                }

                else -> {
                    // The intent carries the package name and, when the CTA has one, the deeplink
                    // URL; with no listener it is built but never sent.
                    val intent =
                        Intent("action.open.app.post.unlock")
                            .setFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP).apply {
                                appCta?.appMeta?.packageName?.let {
                                    putExtra("key.app.package.name", it)
                                }
                                appCta?.appInstalledCta?.url?.let { putExtra("key.app.deeplink.url", it) }
                            }
                    listener?.send(BubbleIntent(intent))
                }
            }
        } else {
            // The callback is assigned before startInstall so that it is in place for any result
            // or unlock request from this start.
            appInstallUtils.callback = appInstallUtilsCallback
            appInstallUtils.startInstall(appCta, context, configApi)
        }
    }

    /**
     * Does nothing without app meta; the installed-CTA URL, which may be null, is passed with the
     * package name.
     */
    private fun openAppPage() {
        appCta?.appMeta?.let { appMeta ->
            val appInstallManager = GlanceSdk.getAppInstallManager()
            appInstallManager.openApp(appMeta.packageName, appCta?.appInstalledCta?.url)
        }
    }

    /**
     * Follows the same unlock rules as handleAppInstall: an explicit no-unlock CTA, or an
     * isUnlocked result of false, goes straight to completeInstall, and any other case routes the
     * OCI intent through PostUnlockIntentHandler.
     */
    private fun submitAppAfterUnlock() {
        if (appCta?.appInstallCta?.shouldUnlock == false) {
            completeInstall()
        } else {
            try {
                if (!RenderUtils.isUnlocked(context)) {
                    completeInstall()
                } else {
                    val intent = createOciIntent()
                    // Install-later path: sends a confirmation text with the app name (none when
                    // the name is null), then configures the handler and launches it with
                    // requiresUnlock set.
                    if (ociAppConfig.shouldInstallLater(true)) {
                        appCta?.appMeta?.appName?.let {
                            val confirmationText =
                                context.resources.getString(R.string.glance_oci_confirmation_toast, it)
                            listener?.send(BubbleText(confirmationText))
                        }
                        val handler = PostUnlockIntentHandler.instance() as PostUnlockIntentHandler
                        handler.configure(
                            intent,
                            listOf(appCta?.appMeta),
                            ociAppConfig
                        )
                        handler.requiresUnlock = true
                        handler.launch(context)
                    } else {
                        // Install-now path: sets the handler's one-entry app list, which is null
                        // when the CTA has no meta, along with the config, then hands it the
                        // intent and both screen contexts.
                        val handler = PostUnlockIntentHandler.instance() as PostUnlockIntentHandler
                        handler.appMetaList = listOf(appCta?.appMeta)
                        handler.ociAppConfig = ociAppConfig
                        handler.handle(
                            context,
                            intent,
                            interimScreenContext,
                            recursiveScreenContext
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the post-unlock path are logged with the glance id and go no
                // further; the completeInstall branches above sit outside this try.
                Logger.logError(
                    e,
                    "Exception in submitAppAfterUnlock for intentAction:" +
                        "action.app.install.post.unlock and" +
                        " glanceId:$glanceId"
                )
            }
        }
    }

    /**
     * Registers the optional install callback, records tracking, then starts the pending install
     * only when the context allows it and the manager reports no pending install.
     */
    private fun completeInstall() {
        installCallback?.let {
            GlanceSdk.getAppInstallManager().addInstallCallback(it)
        }
        trackInstall(appCta?.appMeta)
        if (
            context.canStartPendingInstall() &&
            !GlanceSdk.getAppInstallManager().hasPendingInstall()
        ) {
            GlanceSdk.getAppInstallManager().startPendingInstall()
        }
    }

    /**
     * Holds the delegate explicitly and, as a nested class, reads its private fields and calls its
     * private methods.
     */
    private class InstallAppCallback(
        private val impl: InstallAppDelegateImpl
    ) : AppInstallUtils.Callback {

        /**
         * State and trigger pass through unchanged, nulls included, alongside this CTA's package,
         * the glance id and the current impression id.
         */
        override fun onInstallResult(appState: String?, trigger: String?) {
            impl.contentAnalytics.trackInstallResult(
                appState,
                impl.appCta?.appMeta?.packageName,
                impl.glanceId,
                impl.analytics.getImpressionId(impl.glanceId),
                trigger
            )
        }

        /**
         * With a listener, the UI config enabled and no pending install for the package, the user
         * gets install options built from the config's install-later and auto-open values. Every
         * other case submits the install directly.
         */
        override fun onUnlockRequired() {
            if (impl.listener != null && impl.uiConfigStore.isEnabled()) {
                val appInstallManager = GlanceSdk.getAppInstallManager()
                if (!appInstallManager.isInstallPending(impl.appCta?.appMeta?.packageName ?: "")) {
                    impl.listener.send(
                        BubbleInstallOptions(
                            impl.ociAppConfig.shouldInstallLater(true),
                            impl.ociAppConfig.shouldAutoOpen(false)
                        )
                    )
                    // Returning skips submitAppAfterUnlock, so this call submits nothing itself.
                    return
                }
            }
            impl.submitAppAfterUnlock()
        }

        override fun onAppAdded(
            appMeta: AppMeta?,
            installLater: Boolean,
            confirmationText: String?
        ) {
            Logger.logInfo("addAppAndUnlockIfRequired: appMeta=$appMeta, installLater=$installLater")
            // The choice is written to the config first, so that later shouldInstallLater reads in
            // this delegate see it.
            impl.ociAppConfig.setInstallLater(installLater)
            impl.listener?.send(BubbleState.Unlocked)
            impl.trackInstall(appMeta)

            if (confirmationText != null) {
                impl.listener?.send(BubbleText(confirmationText))
            }

            // Assigned on both branches: install-now beacons for an immediate install,
            // install-later beacons otherwise.
            val installBeacons: List<String>?
            if (!installLater) {
                // When isUnlocked is true, a new PostUnlockObserver is set on the shared handler
                // before handle is called. Otherwise the package is installed directly through
                // appInstallUtils.
                if (RenderUtils.isUnlocked(impl.context)) {
                    val intent = impl.createOciIntent()
                    // Attach PostUnlockObserver
                    impl.postUnlockObserver = PostUnlockObserver(impl, appMeta)
                    (PostUnlockIntentHandler.instance() as PostUnlockIntentHandler)
                        .observer = impl.postUnlockObserver

                    (PostUnlockIntentHandler.instance() as PostUnlockIntentHandler)
                        .handle(
                            impl.context,
                            intent,
                            impl.interimScreenContext,
                            impl.recursiveScreenContext
                        )
                } else {
                    impl.appInstallUtils.installPackage(true, appMeta?.packageName)
                }
                installBeacons = appMeta?.appBeacons?.installNowBeacons
            } else {
                installBeacons = appMeta?.appBeacons?.installLaterBeacons
            }
            // Beacons go out after the install path has started, and only when the SDK is
            // initialized.
            impl.notifyInstallBeacons(installBeacons)
        }

        /**
         * Records an app-open event for this CTA's package, then passes the intent to the
         * listener; with no listener only the analytics event happens.
         */
        override fun onOpenAppIntent(intent: Intent) {
            impl.contentAnalytics.trackAppOpen(
                impl.appCta?.appMeta?.packageName,
                impl.glanceId,
                impl.analytics.getImpressionId(impl.glanceId)
            )
            impl.listener?.send(BubbleIntent(intent))
        }
    }
}
