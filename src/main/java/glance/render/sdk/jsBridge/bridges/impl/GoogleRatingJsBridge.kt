package glance.render.sdk.jsBridge.bridges.impl

import android.webkit.JavascriptInterface
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.PlayStoreParams

/**
 * JavaScript bridge for opening the Google rating dialog.
 */
public class GoogleRatingJsBridge(val params: PlayStoreParams) :
    BridgeBase(params.jsBridgeCallback) {

    /**
     * Opens the google rating dialog on request of the web page
     */
    @JavascriptInterface
    public fun openGoogleRatingDialog() {
        if (!bridgeGuard.isAllowed) return
        params.playStoreCallback?.showDialog(PlayStoreDialogUseCaseType.WEB_TRIGGER)
    }
}
