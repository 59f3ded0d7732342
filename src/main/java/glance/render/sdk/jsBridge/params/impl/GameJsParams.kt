package glance.render.sdk.jsBridge.params.impl

import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.render.sdk.highlights.NativeKeyboardController
import glance.render.sdk.jsBridge.callback.ContextUrlCallback
import glance.render.sdk.jsBridge.callback.IntentCallback
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import java.util.concurrent.Executor

/**
 * What a game's bridge (GameJsBridge) works with: the game, its analytics session, the screen's link
 * and unlock launchers, the page check, the native keyboard (if the game uses it) and the executor for its work.
 */
data class GameJsParams(
    val gameId: String?,
    val analyticsSession: GamingAnalyticsSession?,
    val contextUrlCallback: ContextUrlCallback?,
    val intentCallback: IntentCallback?,
    val jsBridgeCallback: JsBridgeCallback,
    val nativeKeyboardController: NativeKeyboardController?,
    val executor: Executor,
)
