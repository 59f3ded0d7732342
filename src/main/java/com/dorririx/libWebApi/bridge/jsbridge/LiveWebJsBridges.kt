/*
 * Declares the bridges a live web page can call, each under its bridgeName. Only methods marked
 * @JavascriptInterface are reachable from the page's JavaScript. The class bridges take their
 * callback or listener at construction and pass each call to it. WebView runs these calls on its
 * own background thread, not the main thread.
 */
package com.dorririx.libWebApi.bridge.jsbridge

import android.webkit.JavascriptInterface
import com.dorririx.libWebApi.VolumeStateListener
import com.dorririx.libWebApi.bridge.JsBridge
import com.dorririx.libWebApi.bridge.callback.BannerAdCallback
import com.dorririx.libWebApi.bridge.callback.LiveBridgeCallback

/** The live web tab's JS bridges (LiveWebFragment registers them); each page-facing method hands on to its callback. */
class CookieJsBridge(private val acceptCookie: Boolean, private val acceptThirdPartyCookies: Boolean) : JsBridge {
    /**
     * Both cookie flags are fixed when the bridge is built, so the page gets the same answers for
     * as long as this instance is registered.
     */
    override val bridgeName = "CookieBridge"

    @JavascriptInterface
    fun isCookieAccepted(): Boolean = acceptCookie

    @JavascriptInterface
    fun isThirdPartyCookieAccepted(): Boolean = acceptThirdPartyCookies
}

/**
 * Declares nothing beyond its name, as do the other object bridges below; being objects, each is a
 * single shared instance.
 */
object DeviceInfoJsBridge : JsBridge {
    override val bridgeName = "DeviceInfoBridge"
}

class LiveJsBridge(private val callback: LiveBridgeCallback) : JsBridge {
    override val bridgeName = "LiveBridge"

    @JavascriptInterface
    fun onLinkClick(link: String, screen: String?) = callback.onLinkClick(link, screen)

    /** The page gives the share label as text; one that is no number counts as none. */
    @JavascriptInterface
    fun onShareClick(thumbnail: String?, vid: String?, shareLabel: String?, screen: String?) =
        callback.onShareClick(thumbnail, vid, shareLabel?.toIntOrNull(), screen)
}

object NavigationJsBridge : JsBridge {
    override val bridgeName = "NavigationBridge"
}

object LoggingJsBridge : JsBridge {
    override val bridgeName = "LoggingBridge"
}

object MediaJsBridge : JsBridge {
    override val bridgeName = "MediaBridge"
}

object AnalyticsJsBridge : JsBridge {
    override val bridgeName = "AnalyticsBridge"
}

class BannerAdJsBridge(private val callback: BannerAdCallback) : JsBridge {
    override val bridgeName = "BannerAdBridge"

    @JavascriptInterface
    fun openWebViewBottomSheet(url: String) = callback.openWebViewBottomSheet(url)
}

/**
 * Mute state goes both ways through one listener: the page reports it with updateVolumeState and
 * reads it back with isDeviceMuted.
 */
class VolumeJsBridge(private val listener: VolumeStateListener) : JsBridge {
    override val bridgeName = "VolumeBridge"

    @JavascriptInterface
    fun updateVolumeState(isMute: Boolean) = listener.updateVolumeState(isMute)

    @JavascriptInterface
    fun isDeviceMuted(): Boolean = listener.isDeviceMuted()
}
