package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.GameCenterCallback
import glance.render.sdk.jsBridge.callback.IntentCallback
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.sdk.GameRepository

/** What the game centre page's WebGameCenterJsBridgeImpl works with: the game tab, the stored games, the unlock launcher. */
data class WebGameCenterParams(
    val gameCenterCallback: GameCenterCallback?,
    val gameRepository: GameRepository?,
    val intentCallback: IntentCallback?,
    val jsBridgeCallback: JsBridgeCallback,
)
