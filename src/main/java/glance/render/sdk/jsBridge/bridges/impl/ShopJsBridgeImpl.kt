/*
 * Exposes methods that a web page's JavaScript can call through a WebView bridge. They return user
 * and device identifiers as JSON, report a live flag, forward back presses, and fill macros into
 * URLs. Each method first checks bridgeGuard from BridgeBase and returns null, false or nothing
 * when it is not allowed. Per-user values come from arguments.callbackHandler, which may be null,
 * and device values come from the injected Context.
 */
package glance.render.sdk.jsBridge.bridges.impl

import android.content.Context
import android.webkit.JavascriptInterface
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.BridgeParams
import glance.sdk.GlanceAnalytics
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShopJsBridgeImpl(val arguments: BridgeParams) : BridgeBase(arguments.jsBridgeCallback), KoinComponent {
    /**
     * Resolved lazily by Koin on first access, so a Context must be registered in Koin before
     * getUserDataModel runs.
     */
    private val context: Context by inject()

    @JavascriptInterface
    fun getUserDataModel(): String? {
        if (!bridgeGuard.isAllowed) return null
        val sessionId = GlanceAnalytics.analyticsSession?.sessionId
        val callbackHandler = arguments.callbackHandler
        // The session id and the handler-derived ids are null when there is no analytics session
        // or no callback handler.
        val userData = UserData(sessionId,
                callbackHandler?.getGpid(),
                callbackHandler?.getUserId(),
                DeviceUtil.getDeviceId(context),
                DeviceUtil.getAdId(context))
        return JsonSerializer.getInstance(false).toJson(userData, UserData::class.java)
    }

    @JavascriptInterface
    fun isLiveEnabled(): Boolean {
        if (!bridgeGuard.isAllowed) return false
        val callbackHandler = arguments.callbackHandler
        // A missing handler counts as not live.
        return callbackHandler?.isLive ?: false
    }

    @JavascriptInterface
    fun onBackPressed() {
        if (!bridgeGuard.isAllowed) return
        val callbackHandler = arguments.callbackHandler
        callbackHandler?.onBackPressed()
    }

    @JavascriptInterface
    fun replaceMacros(url: String?): String? {
        if (!bridgeGuard.isAllowed) return null

        // Replaces $TS, $IMP_ID, $USER_ID, $GPID and $TAB_SESSION_ID, then URL-decodes the result
        val timeStamp: Long = System.currentTimeMillis()
        val callbackHandler = arguments.callbackHandler
        val userId = callbackHandler?.getUserId()
        val gpId = callbackHandler?.getGpid()
        val tabSessionId = callbackHandler?.getTabSessionId()
        Logger.debug("replaceMacrosWithoutGlanceId(%s, %d, %s, %s, %s)", url, timeStamp, userId, gpId, tabSessionId)
        if (url == null) {
            return null
        }
        // The pattern "\\\$TS" becomes the regex \$TS, which matches a literal dollar sign
        // followed by TS. Every occurrence is replaced, and $IMP_ID gets one fresh random UUID per
        // call.
        val urlEditor = url
                .replace("\\\$TS".toRegex(), BeaconMacroReplacer.toMacroValue(timeStamp.toString()))
                .replace("\\\$IMP_ID".toRegex(), UUID.randomUUID().toString())
                .replace("\\\$USER_ID".toRegex(), BeaconMacroReplacer.toMacroValue(userId))
                .replace("\\\$GPID".toRegex(), BeaconMacroReplacer.toMacroValue(gpId))
                .replace("\\\$TAB_SESSION_ID".toRegex(), BeaconMacroReplacer.toMacroValue(tabSessionId))
        // Decoding covers the whole substituted URL, so percent escapes and plus signs are
        // decoded, including any in inserted values. A malformed escape such as "%zz" throws
        // IllegalArgumentException and yields null.
        return try {
            URLDecoder.decode(urlEditor, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
