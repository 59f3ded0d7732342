package glance.render.sdk.jsBridge.callback

/**
 * What a highlights page's bridge (NavigationBridgeParams.highLightsBridgeCallback) asks of the page;
 * a page overrides what it does.
 */
interface BaseBridgeCallbacks {
    /** The native keyboard's state goes to the page. */
    fun sendKeyboardData() {}

    /** The page's call to action: its url, in the app's CTA sheet or outside the app, the sheet's height. */
    fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {}
}
