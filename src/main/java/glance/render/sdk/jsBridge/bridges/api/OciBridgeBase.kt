/*
 * Declares the one-click-install calls a bridge object must answer: queries about the offered app
 * and its install state, and install entry points that run now, after the unlock, or through an
 * installer service. The base class supplies bridgeGuard for implementations to check before they
 * answer.
 */
package glance.render.sdk.jsBridge.bridges.api

import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/**
 * The one-click-install calls a page may make: the app offered and its install state, and the install entry points
 * that only some phone makers' installers serve.
 */
abstract class OciBridgeBase(jsBridgeCallback: JsBridgeCallback) : BridgeBase(jsBridgeCallback) {
    abstract fun getAppMeta(): String?
    abstract fun isOneClickInstallEnabled(): Boolean
    /**
     * The install state comes back as an Int code for the given package; the codes belong to the
     * implementation.
     */
    abstract fun getAppInstallState(packageName: String?): Int
    abstract fun shouldInstallLater(): Boolean
    abstract fun isAppInstalled(packageName: String?): Boolean
    @Throws(IllegalAccessException::class)
    abstract fun installApp(packageName: String?, appTitle: String?, url: String?, origin: String?)
    @Throws(IllegalAccessException::class)
    abstract fun installAppAfterUnlock(packageName: String?, appTitle: String?, url: String?, origin: String?)
    /**
     * The apps to install come as a single string, whose format the implementation parses.
     */
    @Throws(IllegalAccessException::class)
    abstract fun installApps(urlPackageNamePair: String?)
    @Throws(IllegalAccessException::class)
    abstract fun installAppsAfterUnlock(urlPackageNamePair: String?)
    @Throws(IllegalAccessException::class)
    abstract fun selfUpdateAfterUnlock(url: String?, packageName: String?, signature: String?, appTitle: String?, force: Boolean)
    @Throws(IllegalAccessException::class)
    abstract fun singleAppInstallService(referrer: String?, packageName: String?)
    @Throws(IllegalAccessException::class)
    abstract fun multiAppInstallService(referrer: String?, packageNames: String?)
    @Throws(IllegalAccessException::class)
    abstract fun appInstallService(referrer: String?, forceInstall: Boolean)
}
