package glance.render.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import glance.internal.content.sdk.beacons.BeaconData
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.callback.ContextUrlCallback
import glance.render.sdk.utils.WebUrlChecker
import glance.sdk.feature_registry.FeatureRegistry

/**
 * The game-play screen's web view (GlanceGamePlayActivity): a GlanceWebView that loads a game,
 * runs it, and hands the links the game asks to open ("GlanceGameView".launchGame) to the screen.
 */
open class GameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GlanceWebView(context, attrs) {

    /** The attach listener the screen may set on the view; removed by the screen when it goes. */
    @JvmField
    var attachListener: View.OnAttachStateChangeListener? = null

    private var gameViewCallBack: ContextUrlCallback? = null

    /** The screen's callback for the links the game opens; the page reaches it while the game shown is allowed. */
    fun setGameViewCallBack(callback: ContextUrlCallback?) {
        gameViewCallBack = callback
        addJavascriptInterface(object {
            @JavascriptInterface
            fun launchGame(url: String) {
                post { if (WebUrlChecker.isTrustedUrl(currentUrl)) gameViewCallBack?.launchGame(context, url) }
            }
        }, "GlanceGameView")
    }

    /** Loads the game at [url] (its beacon macros filled) as [load] does a page. */
    fun loadGame(url: String, isInitialize: Boolean, beaconData: BeaconData?, featureRegistry: FeatureRegistry, configValues: ConfigValues, source: String) =
        load(url, isInitialize, beaconData, featureRegistry, configValues, source)

    /** Runs the game: the view and its timers resume. */
    fun start() {
        onResume()
        resumeTimers()
    }
}
