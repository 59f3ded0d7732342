package glance.render.sdk.jsBridge.callback

/**
 * What a highlights page's bridge (NavigationBridgeParams.highLightsBridgeCallback) asks of the page;
 * a page overrides what it does.
 */
interface BaseBridgeCallbacks {
    /** The native keyboard's state goes to the page. */
    fun sendKeyboardData() {}
}
