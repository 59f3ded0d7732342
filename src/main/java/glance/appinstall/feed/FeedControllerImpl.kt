package glance.appinstall.feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import glance.appinstall.feed.model.AppInstallInfo
import glance.appinstall.feed.model.AppInstallRequest
import glance.appinstall.feed.model.AppInstallResult
import glance.content.sdk.model.AppCta
import glance.content.sdk.model.AppMeta
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.config.OciAppConfig
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.navigation.Navigator
import glance.ui.sdk.utils.AppInstallDelegate
import org.koin.core.context.GlobalContext

/**
 * The feed's app-install controller and navigator (the feed's scope hands it to OciEventListenerImpl as both): an install
 * request goes to the UI SDK's install delegate (the SDK's install path), a link opens in the app that views it, and the
 * app last asked for is the one whose result, open and launch the listener asks about, until its prompt is dismissed.
 */
class FeedControllerImpl(private val context: Context) : FeedController, Navigator {
    private var current: AppInstallRequest.Primary? = null

    override fun navigate(url: String): Boolean = runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess

    /** The install is the delegate's, for the glance the feed reports it under (its analytics info), else the package. */
    override fun navigate(context: Context, request: AppInstallRequest) {
        if (request !is AppInstallRequest.Primary) return super.navigate(context, request)
        current = request
        val ui = SdkInjector.getInjector()
        val content = ContentInjectorHolder.getInjector()
        val cta = AppCta(request.url, request.packageName, AppMeta().apply { packageName = request.packageName })
        AppInstallDelegate(context, ui.configValues, content.configApi.get(), ui.recursiveScreenHelper, ui.interimScreenHelper,
            GlobalContext.get().get<EventBus>(), ui.appInstallAnalytics, content.internalGlanceContentAnalytics,
            request.analyticsInfo ?: request.packageName, cta, OciAppConfig(false, false, false, 0, 0, null, null), null, null, false,
        ).handleAppInstall()
    }

    private fun launchIntent(packageName: String) = context.packageManager.getLaunchIntentForPackage(packageName)

    override suspend fun getInstallResult(): AppInstallResult {
        val app = current ?: return AppInstallResult.Unavailable
        return if (launchIntent(app.packageName) != null) AppInstallResult.Installed else AppInstallResult.Missing
    }

    override fun openInstalledApp(context: Context, onOpened: () -> Unit) {
        val intent = current?.let { launchIntent(it.packageName) } ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onOpened()
    }

    /** As the install delegate does for an opened app: the SDK records the app's deep link against its package. */
    override fun onInstalledAppOpened(context: Context, info: AppInstallInfo) {
        if (GlanceSdkRegistry.isInitialized()) {
            GlanceSdkRegistry.getAppInstallSdk().updateGlanceId(info.primary.packageName, info.primary.url)
        }
    }

    override fun dismiss(context: Context) {
        current = null
    }

    /** An installed app opens; a missing one is handed back as its install request. */
    override fun launchApp(context: Context, info: AppInstallInfo, onRequest: (AppInstallRequest) -> Unit) {
        current = info.primary
        val intent = launchIntent(info.primary.packageName) ?: return onRequest(info.primary)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
