/*
 * Exposes app-install queries to web page JavaScript. Each exposed query first checks
 * bridgeGuard.isAllowed and gives a fixed fallback when access is denied. Otherwise it reads from
 * the app install SDK, the injected config or the web bridge callback, and it turns exceptions
 * into that same fallback. The install-triggering methods throw IllegalAccessException on every
 * call with a vendor-specific message. The install listener is registered once, when the object is
 * built.
 */
package glance.render.sdk.jsBridge.bridges.api

import android.webkit.JavascriptInterface
import glance.appinstall.sdk.AppInstallSdk
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.sdk.GlanceSdkRegistry
import javax.inject.Inject
import org.koin.core.component.KoinComponent

internal abstract class OciJsBridgeImpl(private val params: InstallParams) : OciBridgeBase(params.jsBridgeCallback), KoinComponent {
    /**
     * This field is filled by injection; reading it before that throws
     * UninitializedPropertyAccessException, which shouldInstallLater catches and reports as false.
     */
    @Inject
    lateinit var uiConfigStore: ConfigValues

    /**
     * Building the bridge adds the supplied installListener to the app install SDK, so it
     * gets install callbacks from this point.
     */
    init {
        params.installListener?.let {
            GlanceSdkRegistry.getAppInstallSdk().addInstallListener(it)
        }
    }

    @JavascriptInterface
    override fun getAppMeta(): String? {
        // A denied call returns null, the same value as when no callback or app meta exists, so
        // the page cannot tell these cases apart.
        if (!bridgeGuard.isAllowed)
            return null
        Logger.debug("getAppMeta")
        return (params.webBridgeCallback?.appMeta)?.let {
            JsonSerializer.serialize(
                it,
                true
            )
        }
    }

    @JavascriptInterface
    override fun isOneClickInstallEnabled(): Boolean {
        if (!bridgeGuard.isAllowed)
            return false
        Logger.debug("isOneClickInstallEnabled")
        return try {
            // Reports whether the app install SDK is initialized; any exception thrown by the
            // check reads as disabled.
            AppInstallSdk.isInitialized()
        } catch (e: Exception) {
            false
        }
    }

    @JavascriptInterface
    override fun getAppInstallState(packageName: String?): Int {
        // This method logs before the guard check, so denied calls are logged too. It returns -1
        // when access is denied or the SDK throws, and otherwise the SDK's install-attempt count
        // for the package.
        Logger.debug("getAppInstallState")
        if (!bridgeGuard.isAllowed)
            return -1
        return try {
            GlanceSdkRegistry.getAppInstallSdk().getInstallAttempts(packageName)
        } catch (e: Exception) {
            -1
        }
    }

    @JavascriptInterface
    override fun shouldInstallLater(): Boolean {
        if (!bridgeGuard.isAllowed)
            return false
        return try {
            uiConfigStore.isAppInstallLater
        } catch (e: Exception) {
            Logger.warn("Exception in isInstallLater")
            false
        }
    }

    @JavascriptInterface
    override fun isAppInstalled(packageName: String?): Boolean {
        if (!bridgeGuard.isAllowed)
            return false
        return try {
            // Answers with the SDK's isInstalling result for the package. An exception is logged
            // with the package name and returns false.
            GlanceSdkRegistry.getAppInstallSdk().isInstalling(packageName)
        } catch (e: Exception) {
            Logger.error(e, "Exception in isAppInstalled: $packageName")
            false
        }
    }

    /**
     * None of these install methods checks bridgeGuard; each one throws IllegalAccessException on
     * every call, so no install starts from this class.
     */
    @Throws(IllegalAccessException::class)
    override fun installApp(
        packageName: String?,
        appTitle: String?,
        url: String?,
        origin: String?
    ) {
        throw IllegalAccessException("This API is only for Samsung")
    }

    @Throws(IllegalAccessException::class)
    override fun installAppAfterUnlock(
        packageName: String?,
        appTitle: String?,
        url: String?,
        origin: String?
    ) {
        throw IllegalAccessException("This API is only for Samsung")
    }

    @Throws(IllegalAccessException::class)
    override fun installApps(urlPackageNamePair: String?) {
        throw IllegalAccessException("This API is only for Samsung")
    }

    @Throws(IllegalAccessException::class)
    override fun installAppsAfterUnlock(urlPackageNamePair: String?) {
        throw IllegalAccessException("This API is only for Samsung")
    }

    @Throws(IllegalAccessException::class)
    override fun selfUpdateAfterUnlock(
        url: String?,
        packageName: String?,
        signature: String?,
        appTitle: String?,
        force: Boolean
    ) {
        throw IllegalAccessException("This API is only for Samsung")
    }

    /**
     * These three service methods behave the same way: each throws on every call, with a different
     * vendor message.
     */
    @Throws(IllegalAccessException::class)
    override fun singleAppInstallService(referrer: String?, packageName: String?) {
        throw IllegalAccessException("This API is only for Xiaomi")
    }

    @Throws(IllegalAccessException::class)
    override fun multiAppInstallService(referrer: String?, packageNames: String?) {
        throw IllegalAccessException("This API is only for Xiaomi")
    }

    @Throws(IllegalAccessException::class)
    override fun appInstallService(referrer: String?, forceInstall: Boolean) {
        throw IllegalAccessException("This API is only for Xiaomi")
    }

}
