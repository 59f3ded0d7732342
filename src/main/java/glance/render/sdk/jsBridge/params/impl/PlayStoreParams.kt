package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.PlayStoreDialogCallback

/** The screen's rating-dialog callback for GoogleRatingJsBridge (none: the page's request does nothing). */
data class PlayStoreParams(val playStoreCallback: PlayStoreDialogCallback?, val jsBridgeCallback: JsBridgeCallback)
