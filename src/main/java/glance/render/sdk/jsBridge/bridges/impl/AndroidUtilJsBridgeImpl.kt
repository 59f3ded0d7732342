/*
 * Gives page JavaScript the screen metrics, keyguard state, package name, network status and a
 * fixed build code. Values come from a Context and a DisplayJsController that Koin injects. When
 * bridgeGuard denies access, each method returns a fixed fallback instead.
 */
package glance.render.sdk.jsBridge.bridges.impl

import android.content.Context
import android.webkit.JavascriptInterface
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.controller.api.DisplayJsController
import glance.render.sdk.jsBridge.params.impl.AndroidUtilParams
import glance.render.sdk.utils.AccessibilityUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AndroidUtilJsBridgeImpl(params: AndroidUtilParams) : BridgeBase(params.jsBridgeCallback), KoinComponent {
    /**
     * Both dependencies are resolved lazily by Koin on first use, so they must be registered
     * before the first allowed call.
     */
    private val context: Context by inject()
    private val screenController: DisplayJsController by inject()

    /**
     * A denied call returns 0, which looks the same as a real zero measurement; the other metric
     * getters below follow the same rule.
     */
    @JavascriptInterface
    fun getScreenWidth() = if (!bridgeGuard.isAllowed) 0 else screenController.screenWidth

    @JavascriptInterface
    fun getScreenHeight() = if (!bridgeGuard.isAllowed) 0 else screenController.screenHeight

    @JavascriptInterface
    fun getScreenDensity() = if (!bridgeGuard.isAllowed) 0 else screenController.screenDensity

    @JavascriptInterface
    fun getStatusBarHeight() = if (!bridgeGuard.isAllowed) 0 else screenController.statusBarHeight

    @JavascriptInterface
    fun getNavigationBarHeight() = if (!bridgeGuard.isAllowed) 0 else screenController.navigationBarHeight

    /**
     * A denied call reports the keyguard as locked.
     */
    @JavascriptInterface
    fun isKeyguardLocked() = if (!bridgeGuard.isAllowed) true else AccessibilityUtil.isKeyguardLocked(context)

    /**
     * When access is allowed, this returns a constant written into the code, not a value read from
     * the installed package.
     */
    @JavascriptInterface
    fun getBuildVersionCode() = if (!bridgeGuard.isAllowed) 0 else 90807

    @JavascriptInterface
    fun getApplicationPackageName() = if (!bridgeGuard.isAllowed) null else context.packageName

    /**
     * A denied call reports the network as connected.
     */
    @JavascriptInterface
    fun isNetworkConnected() = if (!bridgeGuard.isAllowed) true else NetworkUtil.isConnected()
}
