package glance.ui.sdk.bubbles.di

import android.content.Context
import glance.appinstall.sdk.AppInstallAnalytics
import glance.content.sdk.model.AppCta
import glance.internal.appinstall.sdk.AppInstallManager.InstallListener
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.config.ConfigValues
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.bubbles.models.AppInstallState
import glance.ui.sdk.bubbles.models.UiEvent
import glance.ui.sdk.utils.AppInstallDelegate
import glance.ui.sdk.utils.AppInstallDelegateCallback

/**
 * Makes a feed page's AppInstallDelegate for an app call to action (the pages' installAppDelegateFactory): over the
 * SDK's stores and helpers, reporting the install's states to [observer] (the page's swipe-up controller).
 */
class InstallAppDelegateFactory(
    private val context: Context,
    private val uiConfigStore: ConfigValues,
    private val configApi: ConfigApi,
    private val recursiveScreenHelper: RecursiveScreenHelper,
    private val interimScreenHelper: InterimScreenHelper,
    private val analytics: EventBus,
    private val appInstallUtils: AppInstallAnalytics,
    private val contentAnalytics: AnalyticsEventSink,
) {
    /**
     * The delegate for [appCta] of [glanceId]: its toasts reach [observer] as ToastMessage, an installed app it opens
     * after the unlock is started here and reported as Launched. [observeLifecycle] (the glance's unlock nudge) has
     * nothing to act on in this delegate, which keeps no lifecycle.
     */
    fun create(
        glanceId: String,
        appCta: AppCta?,
        ociAppConfig: OciAppConfig,
        observer: AppInstallDelegateCallback?,
        installCallback: InstallListener?,
        observeLifecycle: Boolean,
    ): AppInstallDelegate = AppInstallDelegate(
        context, uiConfigStore, configApi, recursiveScreenHelper, interimScreenHelper, analytics, appInstallUtils,
        contentAnalytics, glanceId, appCta, ociAppConfig,
        { event ->
            when (event) {
                is UiEvent.ShowToast -> observer?.onAppInstallStateChanged(AppInstallState.ToastMessage(event.message))
                is UiEvent.OpenApp -> {
                    context.startActivity(event.intent)
                    appCta?.appMeta?.packageName?.let { observer?.onAppInstallStateChanged(AppInstallState.Launched(it)) }
                }
            }
        },
        installCallback, false,
    ).also { it.stateCallback = observer }
}
