/*
 * Builds the object a game page calls and keeps it in bridgeApi, so the screen can later swap the
 * analytics session that impressions are read from. Every call first asks bridgeGuard; if the
 * current page is not allowed, queries answer null or false and the keyboard calls do nothing.
 */
package glance.render.sdk.jsBridge.bridges.type

import android.webkit.JavascriptInterface
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.bridges.api.JsBridgeApi
import glance.render.sdk.jsBridge.params.impl.GameJsParams

/**
 * A game's bridge ("GlanceGameInterface"): the game's id and impression, the native keyboard, the
 * links the game opens. [bridgeApi] is the object the page calls, made by [create].
 */
class GameJsBridge(private val gameParams: GameJsParams) : JsBridge("GlanceGameInterface") {

    /**
     * Holds the object made by the most recent create call; each create call replaces it.
     */
    @JvmField
    var bridgeApi: JsBridgeApi? = null

    override fun create(): Any = GameBridge().also { bridgeApi = it }

    inner class GameBridge : BridgeBase(gameParams.jsBridgeCallback), JsBridgeApi {
        /**
         * Volatile because WebView runs JavascriptInterface calls on its own thread, while
         * setAnalyticsSession is called from the screen.
         */
        @Volatile
        private var session: GamingAnalyticsSession? = gameParams.analyticsSession

        override fun setAnalyticsSession(session: GamingAnalyticsSession?) {
            this.session = session
        }

        @JavascriptInterface
        fun getGameId(): String? = if (bridgeGuard.isAllowed) gameParams.gameId else null

        @JavascriptInterface
        fun getImpressionId(): String? {
            // With no game id there is nothing to look up, so null comes back before the guard is
            // checked.
            val gameId = gameParams.gameId ?: return null
            return if (bridgeGuard.isAllowed) session?.getImpressionId(gameId) else null
        }

        /**
         * Reports false when no keyboard controller was given, so the page can fall back to the
         * system keyboard.
         */
        @JavascriptInterface
        fun isNativeKeyboardEnabled(): Boolean = bridgeGuard.isAllowed && gameParams.nativeKeyboardController != null

        @JavascriptInterface
        fun openNativeKeyboard() {
            if (bridgeGuard.isAllowed) gameParams.nativeKeyboardController?.openNativeKeyboard()
        }

        @JavascriptInterface
        fun closeNativeKeyboard() {
            if (bridgeGuard.isAllowed) gameParams.nativeKeyboardController?.closeNativeKeyboard()
        }
    }
}
